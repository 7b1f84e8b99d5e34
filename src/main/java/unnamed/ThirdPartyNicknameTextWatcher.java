/*
 * Keeps the save button's background in step with the nickname field as the text changes. It turns
 * pink when the field is non-empty and takes the goal-finish color when it is empty. Only
 * onTextChanged reacts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.SetThirdPartyNicknameActivity;

public class ThirdPartyNicknameTextWatcher implements TextWatcher{
	final SetThirdPartyNicknameActivity activity;
	
	private ThirdPartyNicknameTextWatcher(SetThirdPartyNicknameActivity activity) {
		this.activity = activity;
	}

	public ThirdPartyNicknameTextWatcher(SetThirdPartyNicknameActivity activity, SetThirdPartyNicknameCallBack callBack) {
		this(activity);
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Reads the edit field from the activity rather than the passed sequence; onTextChanged
		// runs after the change, so this sees the current text.
		if (!SetThirdPartyNicknameActivity.getNicknameEdit(activity).getText().toString().equals("")) {
			activity.findViewById(R.id.set_third_party_nickname_save).setBackgroundColor(activity.getResources().getColor(R.color.pink));
		} else {
			activity.findViewById(R.id.set_third_party_nickname_save).setBackgroundColor(activity.getResources().getColor(R.color.goal_finish_color));
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
								  int arg3) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
