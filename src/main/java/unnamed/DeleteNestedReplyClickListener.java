package unnamed;

import android.view.View;

import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

/**
 * The reply is captured when the listener is created, so the delete does not depend on the
 * activity's current selection.
 */
public class DeleteNestedReplyClickListener implements View.OnClickListener {
    final BaseTopicReplyDetailActivity activity;
    final TopicReply reply;

    public DeleteNestedReplyClickListener(BaseTopicReplyDetailActivity activity, TopicReply nestedDeleteReply) {
        super();
        this.activity = activity;
        this.reply = nestedDeleteReply;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSelectDialog.dismiss();
        TopicNet.getInstance().deleteTopicReply(reply.get_id(), new DeleteNestedReplyCallBack(this));
    }
}
