/*
 * Click handler that asks the server to uncollect the topic at a fixed list position, with a
 * callback the collection screen builds for that topic.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.garbera.mq.data.net.TopicCollectNet;
import com.garbera.mq.view.activity.me.CollectionActivity;

public class TopicUncollectListener implements OnClickListener {
	final CollectionActivity activity;
	final int position;
	
	public TopicUncollectListener(CollectionActivity activity,int position){
		this.activity = activity;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The position is read at click time, so it must still index the topic list then.
		TopicCollectNet.getInstance().unCollectTopic(CollectionActivity.getTopics(activity).get(position).get_id(),
				CollectionActivity.createTopicCallBack(activity, CollectionActivity.getTopics(activity).get(position)));
	}
}
