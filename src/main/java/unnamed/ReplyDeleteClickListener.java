/*
 * Delete action of a reply's long-press dialog: it closes the adapter's dialog, then sends a
 * delete request for the owner's reply with a callback wrapping this handler.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.TopicNet;

class ReplyDeleteClickListener implements View.OnClickListener {
    final ReplyLongClickListener owner;

    ReplyDeleteClickListener(ReplyLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.adapter.bottomSelectDialog.dismiss();
        TopicNet.getInstance().deleteTopicReply(this.owner.reply.get_id(), new TopicReplyDeleteCallBack(this));
    }
}
