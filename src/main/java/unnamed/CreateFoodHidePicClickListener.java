/*
 * Hides the activity's number keyboard on a tap, passing the activity reference that the
 * keyboard's hide call takes.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;

public class CreateFoodHidePicClickListener implements View.OnClickListener {
    final CreateNewFoodActivity activity;

    public CreateFoodHidePicClickListener( CreateNewFoodActivity act) {
        activity = act;
    }

    public void onClick(View view) {
        CreateNewFoodActivity.getNumberKeyboard(activity).hide(CreateNewFoodActivity.getActivityRef(activity));
    }
}
