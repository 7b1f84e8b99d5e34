/*
 * Scroll listener that pages the search screen's results. onScroll stores the last visible row
 * position on the activity. Once the list stops scrolling with that position equal to the
 * adapter's count, fetchFoodCalorie runs for the current key with the pending list size as offset.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.garbera.mq.view.activity.food.FoodReSearchActivity;

public class FoodReSearchScrollListener implements OnScrollListener {

    final FoodReSearchActivity activity;

    public FoodReSearchScrollListener(FoodReSearchActivity activity) {
        this.activity = activity;
    }

    // Loads the next page once the list comes to rest on its last item.
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int itemsLastIndex = FoodReSearchActivity.getFoodAdapter(activity).getCount() - 1;
        // lastIndex equals the adapter count: with 20 items, firstVisibleItem 12 and
        // visibleItemCount 9 store 20 in onScroll, so an idle stop there fetches the next page.
        int lastIndex = itemsLastIndex + 1;
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && FoodReSearchActivity.getScrollPosition(activity) == lastIndex) {
            String searchStr = FoodReSearchActivity.getSearchBar(activity).getSearchKey();
            int offset = FoodReSearchActivity.getPendingFoods(activity).size();
            FoodReSearchActivity.fetchFoodCalorie(activity, searchStr, offset);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        FoodReSearchActivity.setSearchOffset(activity, visibleItemCount);
        FoodReSearchActivity.setScrollPosition(activity, firstVisibleItem + visibleItemCount - 1);
    }
}
