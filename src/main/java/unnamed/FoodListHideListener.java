/*
 * Click handler that hides the activity's summary layout by setting it to GONE, so it takes no
 * space in the layout.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodListActivity;

public class FoodListHideListener implements View.OnClickListener {

    final FoodListActivity activity;

    public FoodListHideListener(FoodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FoodListActivity.getSummaryLayout(activity).setVisibility(View.GONE);
    }
}
