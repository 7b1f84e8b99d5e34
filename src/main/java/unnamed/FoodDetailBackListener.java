/*
 * Finishes the food detail activity when the back view is tapped, with no other step.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;

public class FoodDetailBackListener implements View.OnClickListener {
    final FoodDetailActivity activity;

    public FoodDetailBackListener(FoodDetailActivity aty) {
        activity = aty;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
