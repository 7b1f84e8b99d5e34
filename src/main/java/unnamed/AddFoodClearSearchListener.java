/*
 * Click handler that restarts the activity's food search: it empties the held results, then
 * searches the search bar's current key again from offset 0.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodClearSearchListener implements View.OnClickListener {

    final AddFoodActivity activity;

    public AddFoodClearSearchListener(AddFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddFoodActivity.getSearchResults(activity).clear();
        AddFoodActivity.searchFoods(activity, AddFoodActivity.getSearchBar(activity).getSearchKey(), 0);
    }
}
