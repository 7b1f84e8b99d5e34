package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;

/**
 * Dismiss handler for the tip dialog that PhoneBindCaptchaCallBack builds; it reaches the dialog
 * through that callback's activity field.
 */
class PhoneRegisterTipDismissListener implements View.OnClickListener {
	
	final PhoneBindCaptchaCallBack callback;
	
	PhoneRegisterTipDismissListener(PhoneBindCaptchaCallBack callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View arg0) {
		PhoneRegisterActivity.getTipDialog(callback.activity).dismiss();
	}
	
}
