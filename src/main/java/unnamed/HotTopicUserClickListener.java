/*
 * Opens HomePageActivity for a hot topic's author when the view is tapped. The topic's user id is
 * passed under the "userId" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.model.Topic;
import com.garbera.mq.view.activity.me.HomePageActivity;
import com.garbera.mq.view.adapter.group.HotTopicAdapter;

public class HotTopicUserClickListener implements View.OnClickListener {

	final HotTopicAdapter adapter;
	final Topic topic;

	public HotTopicUserClickListener(HotTopicAdapter adapter, Topic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context is used both to build the intent and to start the activity.
		Intent intent = new Intent(HotTopicAdapter.contextOf(adapter), HomePageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", topic.getUser_id());
		intent.putExtras(bundle);
		HotTopicAdapter.contextOf(adapter).startActivity(intent);
	}

}
