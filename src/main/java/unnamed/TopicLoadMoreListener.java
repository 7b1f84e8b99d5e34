package unnamed;

import com.garbera.mq.view.fragment.group.TopicFragment;
import com.garbera.mq.widget.superlistview.OnMoreListener;

public class TopicLoadMoreListener implements OnMoreListener {
    final TopicFragment fragment;

    public TopicLoadMoreListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Skipped while the flag is set, which TopicListCallback does once a page returns fewer
        // than pageSize items, and when nothing is loaded yet to take the cursor from.
        if (!TopicFragment.isLoading(fragment) && !TopicFragment.getTopics(fragment).isEmpty()) {
            // The cursor is the last loaded topic's lastReplyTime in milliseconds. The tab's type
            // follows reload: TOPIC_ALL 0, TOPIC_NEW 1, TOPIC_BEST 2.
            long lastReplyTime = TopicFragment.getTopics(fragment)
                    .get(TopicFragment.getTopics(fragment).size() - 1).getLastReplyTime().getTime();
            TopicFragment.triggerFetch(fragment, false, lastReplyTime, TopicFragment.getPageSize(fragment),
                    TopicFragment.getTopicType(fragment) - 1, false);
        }
    }
}
