/*
 * Click handler on a reply's author that opens that user's home page, passing the reply's user id
 * under "userId".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.adapter.group.BaseTopicDetailAdapter;

public class ReplyUserClickListener implements View.OnClickListener {
    final TopicReply reply;
    final BaseTopicDetailAdapter adapter;

    public ReplyUserClickListener(BaseTopicDetailAdapter adapter, TopicReply reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        // The intent carries only the user id, and no transition is applied, so the platform's
        // default animation is used.
        Intent detailIntent = new Intent(BaseTopicDetailAdapter.getContext(this.adapter), HomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", this.reply.getUser_id());
        detailIntent.putExtras(bundle);
        BaseTopicDetailAdapter.getContext(this.adapter).startActivity(detailIntent);
    }
}
