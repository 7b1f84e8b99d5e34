/*
 * Receives the outcome of a third-party authorization started from account management and hands
 * each outcome to the UI thread. Completion goes to the bind runnable with the platform and user
 * map, errors go with their message, and cancels get their own runnable.
 */
package unnamed;

import com.garbera.mq.util.thirdutils.ThirdAuthCallBack;
import com.garbera.mq.view.activity.me.AccountManagerActivity;

import java.util.HashMap;

public class AccountManagerThirdAuthCallBack implements ThirdAuthCallBack {
	final AccountManagerActivity activity;

	public AccountManagerThirdAuthCallBack(
			AccountManagerActivity accountManagerActivity) {
		this.activity = accountManagerActivity;
	}

	@Override
	public void onComplete(final String platform,
						   String act, final HashMap<String, Object> res) {
		// Each runnable touches the loading dialog and toasts, so it is posted with runOnUiThread
		// rather than run in place.
		activity.runOnUiThread(new AccountBindSuccessRunnable(this, platform, res));
	}

	@Override
	public void onError(String platform, String act) {
		activity.runOnUiThread(new AccountBindErrorRunnable(this, act));
	}

	@Override
	public void onCancel(String platform, String act) {
		activity.runOnUiThread(new AccountBindCancelRunnable(this));
	}

}
