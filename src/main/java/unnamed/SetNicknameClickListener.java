/*
 * Serves both buttons of the nickname screen. Action 0 closes the screen and hides the keyboard,
 * action 1 validates and submits the nickname, and any other action does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.me.SetNicknameActivity;

public class SetNicknameClickListener implements View.OnClickListener {
	
	final SetNicknameActivity activity;
	private int action;
	
	public SetNicknameClickListener(SetNicknameActivity activity, int action){
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View arg0) {
		// Fetched before the switch so that both cases can hide the keyboard with the nickname
		// field's window token.
		InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		switch(this.action){
		case 0:
			activity.finish();
			// Runs after finish; hideSoftInputFromWindow only hides the keyboard if it is showing.
			m.hideSoftInputFromWindow(SetNicknameActivity.getNicknameEdit(activity).getWindowToken(), 0);
			break;
		case 1:
			// The keyboard stays up when validateAndSubmit returns false.
			if (SetNicknameActivity.validateAndSubmit(activity)) {
				m.hideSoftInputFromWindow(SetNicknameActivity.getNicknameEdit(activity).getWindowToken(), 0); 
			}
			
			break;
		}
	}
}
