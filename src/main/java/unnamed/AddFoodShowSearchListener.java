/*
 * Click handler that calls the activity's saveAndExit with true, differing from the hide-search
 * listener only in that flag.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodShowSearchListener implements View.OnClickListener {

    final AddFoodActivity activity;

    public AddFoodShowSearchListener(AddFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddFoodActivity.saveAndExit(activity, true);
    }
}
