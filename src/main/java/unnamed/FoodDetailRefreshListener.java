/*
 * Expands the shown nutrient rows to the full nutrition list held by the activity. It then
 * notifies the unit adapter and removes the footer view from the unit list.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;

public class FoodDetailRefreshListener implements View.OnClickListener {
    final FoodDetailActivity activity;

    public FoodDetailRefreshListener(FoodDetailActivity aty) {
        activity = aty;
    }

    public void onClick(View view) {
        // Clearing first keeps the rows shown before from being listed twice.
        FoodDetailActivity.getLocalNutritionals(activity).clear();
        FoodDetailActivity.getLocalNutritionals(activity).addAll(FoodDetailActivity.getNutritionList(activity));
        FoodDetailActivity.getUnitAdapter(activity).notifyDataSetChanged();
        FoodDetailActivity.getUnitList(activity).removeFooterView(FoodDetailActivity.getFooterView(activity));
    }
}
