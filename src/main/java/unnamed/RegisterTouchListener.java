/*
 * Gives the register commit button a pressed look. When all three inputs are filled, touch-down
 * sets the press color and touch-up restores the active color.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.auth.RegisterActivity;

public class RegisterTouchListener implements View.OnTouchListener {

	final RegisterActivity activity;
	
	private RegisterTouchListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}
	
	
	public RegisterTouchListener(RegisterActivity activity,
			RegisterCallBack registerCallBack) {
		this(activity);
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// If any field is empty, nothing changes, and the button keeps the inactive color that
		// RegisterInputWatcher set.
		if(!RegisterActivity.getAccountInput(activity).getText().toString().equals("")
				&& !RegisterActivity.getPasswordInput(activity).getText().toString().equals("")
				&& !RegisterActivity.getNicknameInput(activity).getText().toString().equals("")){
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					activity.findViewById(R.id.register_commit_button_touch)
					.setBackgroundColor(
							activity.getResources().getColor(
									R.color.login_press));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					activity.findViewById(R.id.register_commit_button_touch)
					.setBackgroundColor(
							activity.getResources().getColor(
									R.color.login_active));
				}
		}
		// Returning false leaves the touch unconsumed, so the view's normal click handling still
		// runs.
		return false;
	}


}
