/*
 * Opens the full topic from the bottom selection dialog of a reply detail screen. Once the dialog
 * closes, a known reply topic id causes its stored location entry to be deleted,
 * TopicDetailActivity to open with that id, and this screen to finish. With no id, only a fixed
 * toast appears and the screen stays open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class OpenTopicClickListener implements View.OnClickListener {

    public OpenTopicClickListener(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the check so the dialog closes in both branches.
        activity.bottomSelectDialog.dismiss();
        if(BaseTopicReplyDetailActivity.getReplyTopicId(activity) != null) {
            TopicMemoryLocationDB.deleteById(BaseTopicReplyDetailActivity.getReplyTopicId(activity));
            Intent intent = new Intent(activity, TopicDetailActivity.class);
            intent.putExtra("id", BaseTopicReplyDetailActivity.getReplyTopicId(activity));
            activity.startActivity(intent);
            activity.finish();
        } else {
            MqToast.makeText(activity, "话题不存在哦~", Toast.LENGTH_SHORT).show();
        }
    }

    final BaseTopicReplyDetailActivity activity;
}
