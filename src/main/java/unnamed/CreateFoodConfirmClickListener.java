/*
 * Handles the confirm tap of the conversion dialog built by CreateFoodSaveClickListener. It
 * dismisses that dialog, then saves the food with the name, count and unit captured when the form
 * was checked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;

class CreateFoodConfirmClickListener implements View.OnClickListener {
    final CreateFoodSaveClickListener parent;
    final String title;
    final String count;
    final String unit;

    CreateFoodConfirmClickListener(CreateFoodSaveClickListener aty, String nm, String count, String unit) {
        parent = aty;
        title = nm;
        this.count = count;
        this.unit = unit;
    }

    public void onClick(View view) {
        CreateNewFoodActivity.getSingleButtonDialog(parent.activity).dismiss();
        // The calory value is read from the activity at click time, so it is the number the save
        // listener already converted.
        CreateNewFoodActivity.triggerSaveFood(parent.activity, title, CreateNewFoodActivity.getSelectedIndex(parent.activity), Float.parseFloat(count), unit);
    }
}
