/*
 * Click handler on the password-verification screen, chosen by an action code. Code 0 returns to
 * the retrieve screen, code 1 submits the reset, and code 2 resends the code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.auth.RetrievePwActivity;
import com.garbera.mq.view.activity.auth.VerifyPwActivity;

public class VerifyPwActionListener implements View.OnClickListener {

	final VerifyPwActivity activity;

	private int action;

	public VerifyPwActionListener(VerifyPwActivity activity, int action) {
		super();
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 0:
			// Leaving returns RESULT_OK with the over extra set to no, in contrast to the success
			// value that VerifyPwCallBack sends.
			Intent intent = new Intent(activity, RetrievePwActivity.class);
			intent.putExtra("over", "no");
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		case 1:// SUBMIT
			// Submit and resend both reopen the keyboard afterwards.
			VerifyPwActivity.triggerSubmitReset(activity);
			VerifyPwActivity.triggerShowKeyboard(activity);
			break;
		case 2: // resend
			VerifyPwActivity.triggerResend(activity);
			VerifyPwActivity.triggerShowKeyboard(activity);
			break;
		default:
			break;
		}
	}

}
