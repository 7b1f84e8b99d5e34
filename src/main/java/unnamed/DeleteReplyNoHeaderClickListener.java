/*
 * Sends a delete for the activity's selected reply and hands the answer to
 * DeleteReplyNoHeaderCallBack; unlike the dialog listener, it dismisses no dialog first.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

public class DeleteReplyNoHeaderClickListener implements View.OnClickListener {
    final BaseTopicReplyDetailActivity activity;

    public DeleteReplyNoHeaderClickListener(BaseTopicReplyDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TopicNet.getInstance().deleteTopicReply(BaseTopicReplyDetailActivity.getSelectedReply(activity).get_id(), new DeleteReplyNoHeaderCallBack(this));
    }
}
