/*
 * Click handler for the register screen, with behavior chosen by the action code given at
 * construction. Code 0 backs out, code 1 submits, and any other code does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.auth.RegisterActivity;

public class RegisterActionListener implements View.OnClickListener {

	final RegisterActivity activity;
	private int action;

	public RegisterActionListener(RegisterActivity activity, int action) {
		super();
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 0: // back btn
			// Cancelling still returns RESULT_OK; the outcome is carried only by the register
			// extra, which is set to cancel.
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("register","cancel");
			activity.setResult(Activity.RESULT_OK,intent);
			activity.finish();
			// The custom transition is set right after finish() so it replaces the default exit
			// animation.
			activity.overridePendingTransition(R.anim.backspace, R.anim.slide_out_to_bottom);
			break;
		case 1: // next indeed
			// Submission happens only when account, password and nickname are all non-empty;
			// otherwise the click does nothing but toggle the keyboard.
			if (!RegisterActivity.getAccountInput(activity).getText().toString().equals("")
					&& !RegisterActivity.getPasswordInput(activity).getText().toString()
							.equals("")
					&& !RegisterActivity.getNicknameInput(activity).getText().toString().equals("")
					) {
				RegisterActivity.submitRegister(activity);
			}
			// This runs whether or not a submission happened. toggleSoftInput flips the keyboard
			// state, so it hides a shown keyboard but may show a hidden one.
			InputMethodManager imm2= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		    imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		default:
			break;
		}
	}

}
