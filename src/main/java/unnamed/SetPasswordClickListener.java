/*
 * Serves both buttons of the password screen. Action 0 closes it, action 1 requests the password
 * submission and then hides the keyboard when a view has focus, and any other action does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.me.SetPasswordActivity;

public class SetPasswordClickListener implements View.OnClickListener {
	
	final SetPasswordActivity activity;
	private int action;
	
	public SetPasswordClickListener(SetPasswordActivity activity, int action){
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View arg0) {
		switch(this.action){
		case 0:
			activity.finish();
			break;
		case 1:
			SetPasswordActivity.requestSubmitPassword(activity);
			// The focus check avoids reading a window token from a null view when nothing holds
			// focus.
			if(activity.getCurrentFocus()!= null) {
				((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		}
	}
}
