/*
 * Handles a login attempted from the account choice screen. Success closes the loading dialog and
 * finishes the screen. Failure closes the dialog and opens the login screen, passing along the
 * account that was being tried.
 */
package unnamed;

import android.content.Intent;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.me.ChoiceAccountActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class AccountSwitchLoginCallback implements ILocalCallback {
	final ChoiceAccountActivity activity;
	
	public AccountSwitchLoginCallback(ChoiceAccountActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSucceed(Object result) {
		onAccountSwitched((User) result);
	}

	public void onAccountSwitched(User result) {
		if (ChoiceAccountActivity.getLoadingDialog(activity) != null
				&& ChoiceAccountActivity.getLoadingDialog(activity).isShowing())
			ChoiceAccountActivity.getLoadingDialog(activity).dismiss();

		activity.finish();
	}

	@Override
	public void onFail(String error) {
		if (ChoiceAccountActivity.getLoadingDialog(activity) != null
				&& ChoiceAccountActivity.getLoadingDialog(activity).isShowing())
			ChoiceAccountActivity.getLoadingDialog(activity).dismiss();

		// The pending account is the mail or phone stored before loginAccount ran; it travels as
		// the uAccount extra.
		Intent intent = new Intent(activity, LoginActivity.class);
		LogUtils.LOGI("Marlow", "--------**--" + ChoiceAccountActivity.getPendingAccount(activity));
		intent.putExtra("uAccount", ChoiceAccountActivity.getPendingAccount(activity));
		activity.startActivity(intent);
		// Slides the login screen in from the right.
		activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
	}
}
