package unnamed;

import android.view.View;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.widget.MQNumberKeyboard;

/**
 * Keeps the calory unit label gone while the calory edit is empty, and visible otherwise.
 */
public class CreateFoodKeyboardListener implements MQNumberKeyboard.IKeySelect {
    final CreateNewFoodActivity activity;

    public CreateFoodKeyboardListener(CreateNewFoodActivity aty) {
        activity = aty;
    }

    public void onKeySelect(String key) {
        if("".equals(CreateNewFoodActivity.getTakeInCaloryEdit(activity).getText().toString())) {
            CreateNewFoodActivity.getUnitLabel(activity).setVisibility(View.GONE);
        }
        else {
            CreateNewFoodActivity.getUnitLabel(activity).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the label after a clear, like after a delete.
     */
    public void onClear() {
        onDelete();
    }

    public void onDelete() {
        if("".equals(CreateNewFoodActivity.getTakeInCaloryEdit(activity).getText().toString())) {
            CreateNewFoodActivity.getUnitLabel(activity).setVisibility(View.GONE);
        }
        else {
            CreateNewFoodActivity.getUnitLabel(activity).setVisibility(View.VISIBLE);
        }
    }
}
