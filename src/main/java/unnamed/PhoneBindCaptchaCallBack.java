/*
 * Handles the server reply to a bind-captcha request, and every path first ends the next button's
 * loading state. Success moves on to captcha confirmation. Result 3 shows a dismissable tip dialog
 * with the server's message.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;
import com.garbera.mq.widget.dialog.MqDialogNew;

public class PhoneBindCaptchaCallBack extends CallBack {

	final PhoneRegisterActivity activity;
	

	public PhoneBindCaptchaCallBack(PhoneRegisterActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void parseOK(JsonObject jsonObject) {
		PhoneRegisterActivity.getNextButton(activity).showLoadEnd();
		// Entry mode 4 is passed through as mode 4. Every other entry mode goes to the
		// confirmation screen as mode 3, with no local callback.
		if(PhoneRegisterActivity.getEntryMode() == 4)
			CaptchaConfrimActivity.enterActivity(activity, PhoneRegisterActivity.getPhoneInputGroup(activity).getText(), null, 4);
		else
			CaptchaConfrimActivity.enterActivity(activity, PhoneRegisterActivity.getPhoneInputGroup(activity).getText(), null, 3);
	}

	@Override
	public void parseOther(int result, JsonObject jsonObject) {
		PhoneRegisterActivity.getNextButton(activity).showLoadEnd();
		if (result == 3) {
			// The empty default covers replies that have no message field, so the dialog still
			// opens, with a blank body.
			String message="";
			if (jsonObject.has("message")) {
				message = jsonObject.get("message").getAsString();
			}
			
			// The dialog is stored on the activity so that PhoneRegisterTipDismissListener can
			// reach it later and dismiss it.
			PhoneRegisterActivity.setTipDialog(activity, new MqDialogNew(activity,new PhoneRegisterTipDismissListener(this)));
			PhoneRegisterActivity.getTipDialog(activity).setTitle("无法绑定呢...");
			PhoneRegisterActivity.getTipDialog(activity).setMessage(message);
			PhoneRegisterActivity.getTipDialog(activity).setButtonText("我知道了");
			PhoneRegisterActivity.getTipDialog(activity).show();
		}
	}


	@Override
	public void handleError() {
		PhoneRegisterActivity.getNextButton(activity).showLoadEnd();
	}

}
