/*
 * On click, closes the bottom selection dialog. When the screen has a reply topic id, it sends a
 * delete request for the screen's topic id and DeleteParentReplyCallBack handles the response;
 * otherwise it shows a fixed toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class DeleteParentReplyClickListener implements View.OnClickListener {

    public DeleteParentReplyClickListener(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Dismissed first so the dialog closes whichever branch runs.
        activity.bottomSelectDialog.dismiss();
        if (BaseTopicReplyDetailActivity.getReplyTopicId(activity) != null) {
            TopicNet.getInstance().deleteTopicReply(BaseTopicReplyDetailActivity.getTopicId(activity), new DeleteParentReplyCallBack(this));
        } else {
            MqToast.makeText(activity, "话题不存在哦~", Toast.LENGTH_SHORT).show();
        }
    }


    final BaseTopicReplyDetailActivity activity;
}
