/*
 * Tracks the last visible list position while scrolling. When scrolling stops with that position
 * equal to the adapter's row count, it requests further search results.
 */
package unnamed;

import android.widget.AbsListView;

import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportScrollListener implements AbsListView.OnScrollListener {
    final AddSportActivity activity;

    public AddSportScrollListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Here last + 1 is simply the adapter count. For example, with 10 rows, first 5 and count
        // 6, the stored offset is 5 + 6 - 1 = 10, which matches.
        int last = AddSportActivity.getSearchAdapter(activity).getCount() - 1;
        int rows = last + 1;
        // load the next page once scrolling stops at the end of the list
        if (scrollState == 0 && AddSportActivity.getOffset(activity) == rows) {
            // The request passes the search key along with the number of results already held.
            AddSportActivity.searchSports(activity,
                    AddSportActivity.getSearchBar(activity).getSearchKey(),
                    AddSportActivity.getSearchResults(activity).size());
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int count, int total) {
        // This stores the number of visible rows, not a position.
        AddSportActivity.setLastIndex(activity, count);
        AddSportActivity.setOffset(activity, (first + count) - 1);
    }
}
