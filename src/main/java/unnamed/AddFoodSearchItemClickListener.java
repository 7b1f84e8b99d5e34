/*
 * Opens the detail screen for the tapped food search result, mapping the list position to the
 * activity's result list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;
import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodSearchItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The screen whose search results the list shows; getSearchResults and getBaseActivity both
     * read from it.
     */
    final AddFoodActivity activity;

    public AddFoodSearchItemClickListener(AddFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list header.
        if (position > 0) {
            // Skips the header row, so list position 3 opens result 2. Position 0 does nothing.
            Food food = (Food) AddFoodActivity.getSearchResults(activity).get(position - 1);
            FoodDetailActivity.enterActivity(AddFoodActivity.getBaseActivity(activity), food, 0);
        }
    }
}
