/*
 * Click handler that opens the sex-and-age settings screen from the phone-register activity's base
 * activity, passing true to SexAgeSettingActivity.enterActivity.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class OpenSexAgeSettingListener implements View.OnClickListener {

	final PhoneRegisterActivity activity;
	
	public OpenSexAgeSettingListener(PhoneRegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SexAgeSettingActivity.enterActivity(PhoneRegisterActivity.getBaseActivity(activity), true);
	}

}
