/*
 * Opens the number keyboard to add the shown food. Units are loaded lazily: if none are held yet,
 * they are queried from FoodSportDBHelper by food id before the keyboard opens.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;

public class FoodDetailAddListener implements View.OnClickListener {
    final FoodDetailActivity activity;

    public FoodDetailAddListener(FoodDetailActivity act) {
        activity = act;
    }

    public void onClick(View view) {
        if(FoodDetailActivity.getUnits(activity).size() == 0) {
            FoodDetailActivity.setUnits(activity, FoodSportDBHelper.getInstance().queryFoodsUnit(FoodDetailActivity.getFoodId(activity)));
        }

        // Add type 0 passes true for both boolean arguments; any other type passes false for both.
        FoodDetailActivity.getNumberKeyboard(activity).showKeybordAndAddfood(FoodDetailActivity.getPendingFood(activity), FoodDetailActivity.getUnits(activity), FoodDetailActivity.getAddType(activity) == 0, FoodDetailActivity.getAddType(activity) == 0);
    }
}
