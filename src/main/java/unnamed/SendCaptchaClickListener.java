/*
 * Validates the entered phone and, if a network is available, shows loading on the next button and
 * sends a captcha request. Entry mode 0 uses the registration request with the check callback. Any
 * other mode uses the bind request with the send callback.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;

public class SendCaptchaClickListener implements View.OnClickListener {
	
	final PhoneRegisterActivity activity;
	
	
	public SendCaptchaClickListener(PhoneRegisterActivity activity) {
		super();
		this.activity=activity;
	}


	@Override
	public void onClick(View v) {
		String phone = PhoneRegisterActivity.getPhoneInputGroup(activity).getText();
		// An invalid format or a missing network only shows a toast; neither one starts loading.
		if (Validator.isPhone(phone)) {

			if(NetUtils.isNetWork(activity)){
				PhoneRegisterActivity.getNextButton(activity).showLoading();
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("phone", phone);
				if(PhoneRegisterActivity.getEntryMode() == 0)//register
					AuthNet.getInstance().sendCaptcha(jsonObject, activity.checkCallBack);
				else
					AuthNet.getInstance().sendCaptchaForBind(jsonObject, activity.sendCallBack);
			}else{
				activity.toast(R.string.toast_error_tip);
			}

		} else {
			activity.toast(R.string.msg_error_phone_format);
		}
	} 

}
