package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;

/**
 * Closes whichever tip dialog the callback's activity holds when clicked.
 */
class DialogDismissListener2 implements View.OnClickListener {
	
	final PhoneRegisterCallBack2 callback;
	
	DialogDismissListener2(PhoneRegisterCallBack2 callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View arg0) {
		PhoneRegisterActivity.getTipDialog(callback.activity).dismiss();
	}
	
}
