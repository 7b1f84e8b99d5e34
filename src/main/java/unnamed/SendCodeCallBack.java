/*
 * Handles the resend-code reply on the password-verification screen. Result 1 starts the resend
 * countdown and gives the button the pic_266 background, which CaptchaCountDownTimer swaps back
 * when it finishes. Result 2 toasts the server message, and other results toast a generic send
 * error.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.VerifyPwActivity;

public class SendCodeCallBack extends CallBack {

	final VerifyPwActivity activity;
	
	public SendCodeCallBack(VerifyPwActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void parse(JsonObject json)
	{

		int resultcode = json.get("result").getAsInt();
		if (resultcode == 1) {
			
			VerifyPwActivity.getCountDownTimer(activity).start();
			VerifyPwActivity.getResendButton(activity).setBackgroundResource(
					R.drawable.pic_266);

		} else if(resultcode ==2){
			String message = json.get("message").getAsString();
			UIUtils.showToast(activity.getBaseContext(), message);

		}else{
			UIUtils.showToast(activity.getBaseContext(), activity.getString(R.string.send_error));
		}

	}
}
