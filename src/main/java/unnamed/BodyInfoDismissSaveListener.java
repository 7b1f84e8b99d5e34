/*
 * Runs whenever the save-confirmation dialog closes, including after both cancel and confirm
 * dismiss it. It leaves the save button enabled only when the current goal differs from the saved
 * one.
 */
package unnamed;

import android.content.DialogInterface;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;

class BodyInfoDismissSaveListener implements DialogInterface.OnDismissListener {
    final BodyInfoClickListener owner;

    BodyInfoDismissSaveListener(BodyInfoClickListener bodyInfoClickListener) {
        this.owner = bodyInfoClickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!BodyInfoActivity.isSameGoal(this.owner.activity, BodyInfoActivity.getCurrentGoal(this.owner.activity), BodyInfoActivity.getSavedGoal(this.owner.activity))) {
            BodyInfoActivity.getSaveButton(this.owner.activity).setEnabled(true);
        } else {
            BodyInfoActivity.getSaveButton(this.owner.activity).setEnabled(false);
        }
    }
}
