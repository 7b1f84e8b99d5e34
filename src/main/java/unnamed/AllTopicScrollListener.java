package unnamed;

import android.widget.AbsListView;

import com.garbera.mq.view.fragment.group.AllTopicFragment;

/**
 * Past the first row the scroll-to-top button shows (handler message 7); at the top it hides (8).
 */
public class AllTopicScrollListener implements AbsListView.OnScrollListener {
    final AllTopicFragment fragment;

    public AllTopicScrollListener(AllTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.handler.sendEmptyMessage(firstVisibleItem >= 1 ? 7 : 8);
    }
}
