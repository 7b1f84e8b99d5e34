package unnamed;

import android.widget.AbsListView;

import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

/**
 * While the list is scrolled to its end and more replies may follow, the progress bar shows
 * (handler message 7); otherwise it hides (8).
 */
public class ReplyListScrollListener implements AbsListView.OnScrollListener {
    final BaseTopicReplyDetailActivity activity;

    public ReplyListScrollListener(BaseTopicReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Hides the progress bar whenever the list is not at its last row, or once a short page
        // has ended paging (isLoading).
        if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount
                || BaseTopicReplyDetailActivity.isLoading(activity)) {
            activity.mHandler.sendEmptyMessage(8);
        } else {
            activity.mHandler.sendEmptyMessage(7);
        }
    }
}
