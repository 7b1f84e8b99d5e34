/*
 * Click handler that asks the phone-register activity it holds to show its photo dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;

public class PhotoDialogClickListener implements View.OnClickListener {

	final PhoneRegisterActivity activity;
	
	public PhotoDialogClickListener(PhoneRegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhotoDialog();
	}

}
