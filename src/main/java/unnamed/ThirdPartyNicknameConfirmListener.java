/*
 * Click handler that passes the activity to the activity's static logout-and-finish routine and
 * does nothing else.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.SetThirdPartyNicknameActivity;

public class ThirdPartyNicknameConfirmListener implements View.OnClickListener {
	final SetThirdPartyNicknameActivity activity;
	
	public ThirdPartyNicknameConfirmListener(SetThirdPartyNicknameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SetThirdPartyNicknameActivity.requestLogoutAndFinish(activity);
	}

}
