package unnamed;

import android.view.View;

import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

/**
 * The reply and its list position are captured when the listener is created, so the delete does
 * not depend on the activity's current selection.
 */
public class DeleteNestedReplyClickListener implements View.OnClickListener {
    final BaseTopicReplyDetailActivity activity;
    final TopicReply reply;
    /**
     * A list-view position, which counts header rows.
     */
    final int position;

    public DeleteNestedReplyClickListener(BaseTopicReplyDetailActivity activity, TopicReply nestedDeleteReply, int position) {
        super();
        this.activity = activity;
        this.reply = nestedDeleteReply;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSelectDialog.dismiss();
        TopicNet.getInstance().deleteTopicReply(reply.get_id(), new DeleteNestedReplyCallBack(this));
    }
}
