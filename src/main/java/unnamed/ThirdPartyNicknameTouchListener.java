/*
 * Gives the save button press feedback while the nickname field has text. A down touch sets the
 * focused pink and an up touch restores plain pink; with an empty field, touches change nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.SetThirdPartyNicknameActivity;

public class ThirdPartyNicknameTouchListener implements View.OnTouchListener {
	final SetThirdPartyNicknameActivity activity;
	
	private ThirdPartyNicknameTouchListener(SetThirdPartyNicknameActivity activity) {
		this.activity = activity;
	}
	
	public ThirdPartyNicknameTouchListener(SetThirdPartyNicknameActivity activity, SetThirdPartyNicknameCallBack callBack) {
		this(activity);
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (!SetThirdPartyNicknameActivity.getNicknameEdit(activity).getText().toString().equals("")) {
			if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
				activity.findViewById(R.id.set_third_party_nickname_save).setBackgroundColor(activity.getResources().getColor(R.color.pink_focus));
			} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
				activity.findViewById(R.id.set_third_party_nickname_save).setBackgroundColor(activity.getResources().getColor(R.color.pink));
			}
		}
		// Returns false so the touch is not consumed and the view's own click handling still runs.
		return false;
	}

}
