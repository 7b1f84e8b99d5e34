/*
 * Cancel button of the save-confirmation dialog: it re-enables the save button, which the opening
 * click disabled, and closes that dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;

class BodyInfoCancelListener implements View.OnClickListener {
    final BodyInfoClickListener owner;

    BodyInfoCancelListener(BodyInfoClickListener bodyInfoClickListener) {
        this.owner = bodyInfoClickListener;
    }

    @Override
    public void onClick(View view) {
        BodyInfoActivity.getSaveButton(this.owner.activity).setEnabled(true);
        this.owner.activity.dialog1.dismiss();
    }
}
