/*
 * Passes a topic handed over through the adapter's cancel interface to the server's uncollect
 * request.
 */
package unnamed;

import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.net.TopicCollectNet;
import com.garbera.mq.view.activity.me.CollectionActivity;
import com.garbera.mq.view.adapter.me.TopicsCollectedAdapter;

/**
 * The swipe cancel button of a collected topic uncollects it on the server.
 */
public class TopicCancelListener implements TopicsCollectedAdapter.CollectedTopicCancel {
    final CollectionActivity activity;

    public TopicCancelListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancelCollect(Topic topic) {
        // The activity builds a callback for each topic, so the answer can act on that same topic.
        TopicCollectNet.getInstance().unCollectTopic(topic.get_id(), CollectionActivity.createTopicCallBack(activity, topic));
    }
}
