/*
 * Links the keyword history list to the search bar: the list's scroll state, not its position,
 * decides when the bar's edit text loses its keyboard.
 */
package unnamed;

import android.widget.AbsListView;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;

/**
 * Hides the soft keyboard as soon as the user starts scrolling the keyword history.
 */
public class FoodSearchHistoryScrollListener implements AbsListView.OnScrollListener {
    final FoodSearchActivity activity;

    public FoodSearchHistoryScrollListener(FoodSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a finger drag counts; a fling or the return to idle leaves the keyboard as it is.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            UIUtils.hideSoftinput(activity, FoodSearchActivity.getSearchBar(activity).getEditText());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
