/*
 * Scroll listener that pages the search results. onScroll records the position of the last visible
 * row on the activity. When scrolling stops at the adapter's count, the next search is requested
 * with the current result size as offset.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodScrollListener implements OnScrollListener {

    final AddFoodActivity activity;

    public AddFoodScrollListener(AddFoodActivity activity) {
        this.activity = activity;
    }

    // Loads the next page once the list comes to rest on its last item.
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int itemsLastIndex = AddFoodActivity.getSearchAdapter(activity).getCount() - 1;
        // lastIndex equals the adapter count: with 20 items, firstVisibleItem 12 and
        // visibleItemCount 9 store 20 in onScroll, so an idle stop there loads the next page.
        int lastIndex = itemsLastIndex + 1;
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && AddFoodActivity.getScrollState(activity) == lastIndex) {
            String searchStr = AddFoodActivity.getSearchBar(activity).getSearchKey();
            int offset = AddFoodActivity.getSearchResults(activity).size();
            AddFoodActivity.searchFoods(activity, searchStr, offset);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AddFoodActivity.setLastIndex(activity, visibleItemCount);
        AddFoodActivity.setScrollState(activity, firstVisibleItem + visibleItemCount - 1);
    }
}
