/*
 * Item click handler for search results that opens FoodDetailActivity for the tapped pending food
 * with extra argument 0; unlike the history clicks, it passes a Food and no 9.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;

public class FoodReSearchItemClickListener implements AdapterView.OnItemClickListener {

    final FoodReSearchActivity activity;

    public FoodReSearchItemClickListener(FoodReSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored; position n opens pending food n - 1, cast to Food.
        if (position > 0) {
            Food food = (Food) FoodReSearchActivity.getPendingFoods(activity).get(position - 1);
            FoodDetailActivity.enterActivity(FoodReSearchActivity.getHostActivity(activity), food, 0);
        }
    }
}
