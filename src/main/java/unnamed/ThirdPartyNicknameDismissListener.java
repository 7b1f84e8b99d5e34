/*
 * Click handler that only closes the nickname screen's exit dialog, taken from the activity, and
 * leaves the screen and the typed nickname as they are.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.SetThirdPartyNicknameActivity;

public class ThirdPartyNicknameDismissListener implements View.OnClickListener {
	final SetThirdPartyNicknameActivity activity;
	
	public ThirdPartyNicknameDismissListener(SetThirdPartyNicknameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SetThirdPartyNicknameActivity.getExitDialog(activity).dismiss();
	}

}
