/*
 * Click handler that closes the activity's input popup without applying anything; the isShowing
 * check makes a click do nothing when the popup is already closed.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.FoodListActivity;

public class FoodListDismissListener implements View.OnClickListener {

    final FoodListActivity activity;

    public FoodListDismissListener(FoodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FoodListActivity.getInputPopup(activity).isShowing()) {
            FoodListActivity.getInputPopup(activity).dismiss();
        }
    }
}
