/*
 * Opens a confirmation before a topic is deleted. A tap closes the bottom menu and checks the
 * topic. It then stores a new one-entry BottomSelectDialog wired to DeleteConfirmListener on the
 * activity and shows it.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.toast.MqToast;

public class DeleteTopicClick implements android.view.View.OnClickListener {

    final BaseTopicDetailActivity activity;

    public DeleteTopicClick(BaseTopicDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // No network check happens here; DeleteConfirmListener makes it when the user confirms.
        activity.bottomSelectDialog.dismiss();
        if(!BaseTopicDetailActivity.isFavorite(activity) || BaseTopicDetailActivity.getTopicId(activity) == null) {
            MqToast.makeText(activity, "话题不存在哦~", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each tap replaces any earlier dialog, and DeleteConfirmListener reads it back through
        // getDeleteDialog to dismiss it.
        BaseTopicDetailActivity.setDeleteDialog(activity, new BottomSelectDialog(activity, new String[] {
                "删掉(￣3￣)"
        }, new DeleteConfirmListener(this)));
        BaseTopicDetailActivity.getDeleteDialog(activity).setTitle("删除话题会扣掉金币的哟o(>﹏<)o");
        BaseTopicDetailActivity.getDeleteDialog(activity).show();
    }
}
