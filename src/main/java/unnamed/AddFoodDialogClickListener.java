/*
 * Handles the two choices of the unsaved dialog. Index 0 saves through saveAndExit(false) and then
 * closes the dialog, index 1 closes it and finishes the activity without saving, and other indexes
 * do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodDialogClickListener implements DialogInterface.OnClickListener {

    final AddFoodActivity activity;

    public AddFoodDialogClickListener(AddFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AddFoodActivity.saveAndExit(activity, false);
            AddFoodActivity.getUnsavedDialog(activity).dismiss();
        } else if (which == 1) {
            AddFoodActivity.getUnsavedDialog(activity).dismiss();
            activity.finish();
        }
    }
}
