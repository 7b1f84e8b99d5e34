/*
 * Handles the two exit-dialog buttons. Which 0 saves through saveAndExit and closes the dialog;
 * which 1 closes the dialog and finishes the activity without saving. Any other value does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportExitDialogClickListener implements DialogInterface.OnClickListener {
    final AddSportActivity activity;

    public AddSportExitDialogClickListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AddSportActivity.saveAndExit(activity, false);
            AddSportActivity.getExitDialog(activity).dismiss();
        } else if (which == 1) {
            AddSportActivity.getExitDialog(activity).dismiss();
            activity.finish();
        }
    }
}
