/*
 * Left-button handler for the discard dialog: it only dismisses the dialog, keeping the activity
 * and the selected avatar.
 */
package unnamed;

import android.view.View;

class ShowIconDialogCancelListener implements View.OnClickListener {
	final ShowIconCloseClickListener owner;
	
	ShowIconDialogCancelListener(ShowIconCloseClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.mqdialog.dismiss();
	}
}
