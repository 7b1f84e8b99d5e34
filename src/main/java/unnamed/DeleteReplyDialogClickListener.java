/*
 * Deletes the activity's selected reply from the bottom dialog: it closes the dialog, then sends
 * the delete with a DeleteReplyDialogCallBack that handles the answer.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

public class DeleteReplyDialogClickListener implements View.OnClickListener {
    final BaseTopicReplyDetailActivity activity;

    public DeleteReplyDialogClickListener(BaseTopicReplyDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSelectDialog.dismiss();
        // getSelectedReply must be set before the tap.
        TopicNet.getInstance().deleteTopicReply(BaseTopicReplyDetailActivity.getSelectedReply(activity).get_id(), new DeleteReplyDialogCallBack(this));
    }
}
