/*
 * Confirm button of the dialog held in UserManager.dialog. A click dismisses that dialog if one is
 * set, reports true to the listener if one was given, and then clears the field so UserManager
 * keeps no reference to the closed dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.manager.UserManager;

public class DealVisitorConfirmClickListener implements View.OnClickListener {
    final UserManager userManager;
    final UserManager.ISelectDealVistorDialogLisenter listener;

    public DealVisitorConfirmClickListener(UserManager userManager, UserManager.ISelectDealVistorDialogLisenter argisDealVistorDialogLisenter) {
        this.userManager = userManager;
        this.listener = argisDealVistorDialogLisenter;
    }

    @Override
    public void onClick(View v) {
        if (userManager.dialog != null) {
            userManager.dialog.dismiss();
        }
        if (listener != null) {
            listener.onSure(true);
        }
        userManager.dialog = null;
    }
}
