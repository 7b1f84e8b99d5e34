/*
 * Click handler that only dismisses the phone-register confirm dialog, so the user stays on the
 * registration screen, unlike DismissDialogAndFinishListener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;

public class DismissDialogListener implements View.OnClickListener{

	final PhoneRegisterActivity activity;
	
	public DismissDialogListener(PhoneRegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PhoneRegisterActivity.getConfirmDialog(activity).dismiss();
	}

}
