/*
 * Reacts to a pick in the number keyboard's extra selection row. It stores the chosen index in the
 * activity, where the save listener reads it to choose a conversion, and shows the chosen label as
 * the calory unit.
 */
package unnamed;

import android.view.View;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.widget.MQNumberKeyboard;

public class CreateFoodExtSelectionListener implements MQNumberKeyboard.IExtSelectionSelect {
    final CreateNewFoodActivity activity;

    public CreateFoodExtSelectionListener(CreateNewFoodActivity act) {
        activity = act;
    }

    public void onExtDataSelected(int index, String label) {
        CreateNewFoodActivity.setExtSelectionIndex(activity, index);
        // The label stays gone while the calory edit is empty, but its text is set either way, so
        // it is right once a value is typed.
        if("".equals(CreateNewFoodActivity.getTakeInCaloryEdit(activity).getText().toString())) {
            CreateNewFoodActivity.getUnitLabel(activity).setVisibility(View.GONE);
        }
        else {
            CreateNewFoodActivity.getUnitLabel(activity).setVisibility(View.VISIBLE);
        }

        CreateNewFoodActivity.getUnitLabel(activity).setText(label);
    }
}
