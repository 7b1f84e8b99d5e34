/*
 * Closes the create-food screen on a tap. It first hides the soft keyboard through the name edit's
 * window token, then finishes the activity.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;

public class CreateFoodCancelClickListener implements View.OnClickListener {
    final CreateNewFoodActivity activity;

    public CreateFoodCancelClickListener(CreateNewFoodActivity aty) {
        activity = aty;
    }

    public void onClick(View view) {
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(CreateNewFoodActivity.getNameEdit(activity).getWindowToken(), 0);
        activity.finish();
    }
}
