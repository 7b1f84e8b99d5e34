/*
 * Click handler for a reply's expand control: it marks the reply open and redraws the list so the
 * adapter can render it expanded; there is no collapse path here.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;

public class ReplyExpandClickListener implements View.OnClickListener {
    final TopicReply reply;
    final BaseTopicDetailAdapter adapter;

    public ReplyExpandClickListener(BaseTopicDetailAdapter adapter, TopicReply reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        this.reply.setIsOpen(true);
        this.adapter.notifyDataSetChanged();
    }
}
