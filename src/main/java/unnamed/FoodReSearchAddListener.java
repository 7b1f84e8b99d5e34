/*
 * Click handler that opens CreateNewFoodActivity with no extras and starts it for a result with
 * request code 1, unlike the other add buttons, which pass an empty food_name and code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;

public class FoodReSearchAddListener implements View.OnClickListener {

    final FoodReSearchActivity activity;

    public FoodReSearchAddListener(FoodReSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(FoodReSearchActivity.getHostActivity(activity), CreateNewFoodActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
