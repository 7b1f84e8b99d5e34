/*
 * Click handler that empties the search results, notifies the adapter so the list redraws empty,
 * and asks the activity to show panel state 3.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodResetListener implements View.OnClickListener {

    final AddFoodActivity activity;

    public AddFoodResetListener(AddFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddFoodActivity.getSearchResults(activity).clear();
        AddFoodActivity.getSearchAdapter(activity).notifyDataSetChanged();
        AddFoodActivity.showPanels(activity, 3);
    }
}
