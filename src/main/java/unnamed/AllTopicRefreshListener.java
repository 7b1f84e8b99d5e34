/*
 * Pull-to-refresh reloads the topic list through the fragment.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garbera.mq.view.fragment.group.AllTopicFragment;

public class AllTopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AllTopicFragment fragment;

    public AllTopicRefreshListener(AllTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Cleared first so that load-more, which skips while this flag is set, can ask again after
        // the reload.
        AllTopicFragment.setLoading(fragment, false);
        AllTopicFragment.triggerLoad(fragment);
    }
}
