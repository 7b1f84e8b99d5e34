package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garbera.mq.view.fragment.group.TopicFragment;

public class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TopicFragment fragment;

    public TopicRefreshListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Clearing the loading flag lets load-more work again after a short page had set it.
        TopicFragment.setLoading(fragment, false);
        TopicFragment.triggerReload(fragment);
    }
}
