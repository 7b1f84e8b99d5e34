/*
 * Handles the result of an account switch. Success closes the loading dialog if it is showing and
 * finishes the choice screen; failure only closes the dialog and leaves the screen open.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.activity.me.ChoiceAccountActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class AccountSwitchCallback implements ILocalCallback {
	final ChoiceAccountActivity activity;
	
	public AccountSwitchCallback(ChoiceAccountActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSucceed(Object result) {
		// The result is cast to User, so a non-null result of another type throws
		// ClassCastException.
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
	}
}
