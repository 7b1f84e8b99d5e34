/*
 * Click handler for the phone-register confirm dialog; it dismisses the dialog and then finishes
 * the activity, leaving the registration screen.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;

public class DismissDialogAndFinishListener implements View.OnClickListener {

	final PhoneRegisterActivity activity;

	public DismissDialogAndFinishListener(PhoneRegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PhoneRegisterActivity.getConfirmDialog(activity).dismiss();
		activity.finish();
	}
}
