/*
 * Long-press handler for a reply. If nobody is logged in or the reply belongs to someone else, it
 * calls the adapter's onTopicLoaded with the reply id. If the logged-in user wrote the reply, it
 * shows a one-option delete dialog stored on the adapter so the delete handler can dismiss it.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class ReplyLongClickListener implements View.OnLongClickListener {
    final BaseTopicDetailAdapter adapter;
    final TopicReply topReply;
    final TopicReply reply;

    public ReplyLongClickListener(BaseTopicDetailAdapter adapter, TopicReply reply, TopicReply topReply) {
        this.adapter = adapter;
        this.reply = reply;
        this.topReply = topReply;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!MqHelper.hasToken() || (MqHelper.hasToken() && !MqHelper.getUserId().equals(this.reply.getUser_id()))) {
            this.adapter.onTopicLoaded(this.reply.get_id());
        }
        if (MqHelper.hasToken() && this.topReply.getUser_id() != null && MqHelper.getUserId().equals(this.reply.getUser_id())) {
            this.adapter.bottomSelectDialog = new BottomSelectDialog(BaseTopicDetailAdapter.getContext(this.adapter), "删除", new ReplyDeleteClickListener(this));
            this.adapter.bottomSelectDialog.show();
        }
        // Returning true consumes the long press so no click fires afterward.
        return true;
    }
}
