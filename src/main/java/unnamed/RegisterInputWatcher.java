/*
 * Recolors the register commit button as text changes. It uses the active color only when account,
 * password and nickname are all non-empty, and the inactive color otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.auth.RegisterActivity;

public class RegisterInputWatcher implements TextWatcher {

	final RegisterActivity activity;
	
	private RegisterInputWatcher(RegisterActivity activity) {
		super();
		this.activity = activity;
	}
	
	
	public RegisterInputWatcher(RegisterActivity activity,
			RegisterCallBack registerCallBack) {
		this(activity);
	}


	/**
	 * Only onTextChanged reacts; the before and after callbacks do nothing.
	 */
	@Override
	public void afterTextChanged(Editable s) {		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// All three fields are checked on every change, not just the edited one, so clearing any
		// field drops the button back to inactive.
		if(!RegisterActivity.getAccountInput(activity).getText().toString().equals("")
		&& !RegisterActivity.getPasswordInput(activity).getText().toString().equals("")
		&& !RegisterActivity.getNicknameInput(activity).getText().toString().equals(""))
			activity.findViewById(R.id.register_commit_button_touch)
			.setBackgroundColor(
					activity.getResources().getColor(
							R.color.login_active));
		else
			activity.findViewById(R.id.register_commit_button_touch)
			.setBackgroundColor(
					activity.getResources().getColor(
							R.color.login_inactive));
	}

}
