/*
 * Answers the list's load-more request by asking the fragment for the next page, using the last
 * shown topic's last-reply time as the cursor.
 */
package unnamed;

import com.garbera.mq.view.fragment.group.AllTopicFragment;
import com.garbera.mq.widget.superlistview.OnMoreListener;

public class AllTopicLoadMoreListener implements OnMoreListener {
    final AllTopicFragment fragment;

    public AllTopicLoadMoreListener(AllTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore,
                            int currentItemPos) {
        // Skipped while the flag is set, which AllTopicListCallBack does once a page returns fewer than
        // pageSize items.
        if (!AllTopicFragment.isLoading(fragment)) {
            // Needs at least one loaded topic, since it reads the element at index size minus one;
            // the time is sent as epoch milliseconds.
            long lastReplyTime = AllTopicFragment.getTopics(fragment)
                    .get(AllTopicFragment.getTopics(fragment).size() - 1).getLastReplyTime().getTime();
            AllTopicFragment.triggerRequest(fragment, false, lastReplyTime,
                    AllTopicFragment.getPageSize(fragment), 0, false);
        }
    }
}
