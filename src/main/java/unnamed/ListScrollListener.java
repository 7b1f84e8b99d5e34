package unnamed;

import android.widget.AbsListView;

import com.garbera.mq.view.activity.me.HomePageActivity;

/**
 * Shows the home page's myprogress view (handler code 7) once the first list row has scrolled
 * away, and hides it again (code 8) at the top.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {
    final HomePageActivity activity;

    public ListScrollListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1) {
            activity.handler.sendEmptyMessage(7);
        } else {
            activity.handler.sendEmptyMessage(8);
        }
    }
}
