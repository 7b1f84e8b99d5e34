/*
 * Opens the topic detail screen for a topic shown in the feed and passes its id under "id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.data.model.dynamicmodels.DynamicTopic;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.adapter.group.DynamicAdapter;

public class TopicClickListener implements View.OnClickListener {

	final DynamicTopic topic;
	final DynamicAdapter adapter;
	public TopicClickListener(DynamicAdapter adapter, DynamicTopic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}
	@Override
	public void onClick(View v) {
		// A topic with a null id ignores the tap, so the detail screen never opens without an id
		// to load.
		if(topic.get_id() != null) {
			Intent intent = new Intent();
			intent.putExtra("id", topic.get_id());
			intent.setClass(DynamicAdapter.getContext(adapter), TopicDetailActivity.class);
			DynamicAdapter.getContext(adapter).startActivity(intent);
		}
	}
}
