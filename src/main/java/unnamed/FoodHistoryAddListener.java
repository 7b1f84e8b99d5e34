/*
 * Click handler on the history screen that opens CreateNewFoodActivity with an empty food_name
 * extra and starts it for a result with request code 3, as the custom-food screen's add button
 * does.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.activity.food.FoodHistoryActivity;

public class FoodHistoryAddListener implements View.OnClickListener {

    final FoodHistoryActivity activity;

    public FoodHistoryAddListener(FoodHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(FoodHistoryActivity.getBaseActivity(activity), CreateNewFoodActivity.class);
        intent.putExtra("food_name", "");
        activity.startActivityForResult(intent, 3);
    }
}
