/*
 * Click handler that opens CreateNewFoodActivity for a new food with an empty food_name extra. It
 * starts that activity for a result with request code 3, so this activity's result handling
 * receives the outcome.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.activity.food.FoodCustomActivity;

public class FoodCustomAddListener implements View.OnClickListener {

    final FoodCustomActivity activity;

    public FoodCustomAddListener(FoodCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(FoodCustomActivity.getBaseActivity(activity), CreateNewFoodActivity.class);
        intent.putExtra("food_name", "");
        activity.startActivityForResult(intent, 3);
    }
}
