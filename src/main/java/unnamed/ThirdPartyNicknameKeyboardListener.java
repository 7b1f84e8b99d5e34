/*
 * Click handler for the nickname screen, chosen by an action code; only code 0 does anything. It
 * saves the nickname when the field is non-empty and then toggles the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.me.SetThirdPartyNicknameActivity;

public class ThirdPartyNicknameKeyboardListener implements View.OnClickListener {
	
	final SetThirdPartyNicknameActivity activity;
	
	public ThirdPartyNicknameKeyboardListener(SetThirdPartyNicknameActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}
	
	private int action;

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (action) {
		case 0:
			if (!SetThirdPartyNicknameActivity.getNicknameEdit(activity).getText().toString().equals("")) {
				SetThirdPartyNicknameActivity.requestSaveNickname(activity);
			}
			// The toggle runs whether or not a save was requested, so an empty field still changes
			// the keyboard state.
			imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN,InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		default:
			break;
		}
	}

}
