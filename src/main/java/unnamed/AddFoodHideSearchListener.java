/*
 * Click handler that calls the activity's saveAndExit with false, the same call the dialog's
 * index-0 choice makes.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodHideSearchListener implements View.OnClickListener {

    final AddFoodActivity activity;

    public AddFoodHideSearchListener(AddFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddFoodActivity.saveAndExit(activity, false);
    }
}
