/*
 * Cancels the collection of one topic when clicked by passing it to the adapter's cancel handler,
 * then closes the topic's swipe row.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.Topic;
import com.garbera.mq.view.adapter.me.TopicsCollectedAdapter;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

public class TopicsCancelCollectListener implements View.OnClickListener
{
    final TopicsCollectedAdapter adapter;
    final Topic topic;
    final SwipeLayout swipeLayout;

    public TopicsCancelCollectListener(TopicsCollectedAdapter topicsCollectedAdapter, Topic topic, SwipeLayout swipeLayout)
    {
        this.adapter = topicsCollectedAdapter;
        this.topic = topic;
        this.swipeLayout = swipeLayout;

    }

    @Override
    public void onClick(View view)
    {
        // With no handler set, the click only closes the row; the swipe layout closes in either
        // case.
        if (TopicsCollectedAdapter.getCollectedTopicCancel(adapter) != null) {
            TopicsCollectedAdapter.getCollectedTopicCancel(adapter).cancelCollect(topic);
        }
        swipeLayout.close();
    }
}
