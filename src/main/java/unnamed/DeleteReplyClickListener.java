/*
 * Click handler for the delete option of the bottom selection dialog: it closes the dialog and
 * sends a delete request for the activity's selected reply, and DeleteReplyCallBack handles the
 * response.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class DeleteReplyClickListener implements View.OnClickListener {
    final BaseTopicDetailActivity activity;

    public DeleteReplyClickListener(BaseTopicDetailActivity baseTopicDetailActivity) {
        this.activity = baseTopicDetailActivity;
    }

    public void onClick(View view) {
        this.activity.bottomSelectDialog.dismiss();
        TopicNet.getInstance().deleteTopicReply(BaseTopicDetailActivity.getSelectedReply(this.activity).get_id(), new DeleteReplyCallBack(this));
    }
}
