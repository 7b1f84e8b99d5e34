/*
 * Opens HomePageActivity for a reply's author when tapped, putting the reply's user id under the
 * "userId" extra. The context comes from TopicReplyDetailAdapter.getAdapterContext.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.adapter.group.TopicReplyDetailAdapter;

public class TopicReplyUserClickListener implements View.OnClickListener {

	final TopicReplyDetailAdapter adapter;
	final TopicReply reply;

	public TopicReplyUserClickListener(TopicReplyDetailAdapter adapter, TopicReply reply) {
		this.adapter = adapter;
		this.reply = reply;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(TopicReplyDetailAdapter.getAdapterContext(adapter), HomePageActivity.class);
		Bundle bundle = new Bundle();
		// HotTopicUserClickListener uses the same "userId" key, so both open the home page the
		// same way.
		bundle.putString("userId", reply.getUser_id());
		intent.putExtras(bundle);
		TopicReplyDetailAdapter.getAdapterContext(adapter).startActivity(intent);
	}

}
