/*
 * Sets up the shared number keyboard for the form field that is touched. The food count field gets
 * up to 5 characters, decimal input and no extra selection row. The calory field gets up to 4
 * digits, no decimals, the extra selection row and the activity's key listener. Touches on other
 * views leave the keyboard as it is.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;

public class CreateFoodTouchListener implements View.OnTouchListener {
    final CreateNewFoodActivity activity;

    public CreateFoodTouchListener(CreateNewFoodActivity act) {
        activity = act;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if(view.getId() == R.id.food_number_edit) {
            CreateNewFoodActivity.getNumberKeyboard(activity).setTextMaxlength(5);
            CreateNewFoodActivity.getNumberKeyboard(activity).setExtSelectionShow(false);
            CreateNewFoodActivity.getNumberKeyboard(activity).setIsDecimal(true);
            CreateNewFoodActivity.getNumberKeyboard(activity).show(CreateNewFoodActivity.getFoodNumEdit(activity));
        }
        else if(view.getId() == R.id.calory_edit) {
            CreateNewFoodActivity.getNumberKeyboard(activity).setTextMaxlength(4);
            CreateNewFoodActivity.getNumberKeyboard(activity).setIsDecimal(false);
            CreateNewFoodActivity.getNumberKeyboard(activity).setExtSelectionShow(true);
            CreateNewFoodActivity.getNumberKeyboard(activity).show(CreateNewFoodActivity.getTakeInCaloryEdit(activity), activity.keySelectListener);
        }

        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
