/*
 * Handles the retrieve-password reply. Result 1 opens captcha confirmation in mode 2 with a
 * ResetPwLocalCallback. Result 2 toasts the server's message. Anything else toasts a generic send
 * error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;
import com.garbera.mq.view.activity.auth.RetrievePwActivity;

public class RetrievePwCallBack extends CallBack {
	
	final RetrievePwActivity activity;
	
	public RetrievePwCallBack(RetrievePwActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void parse(JsonObject json) {
		// Loading ends before the result is read, so every parse outcome leaves the submit button
		// idle.
		RetrievePwActivity.getSubmitButton(activity).showLoadEnd();
		int result = json.get("result").getAsInt();
		if (result == 1) {
			CaptchaConfrimActivity.enterActivity(activity, RetrievePwActivity.getAccount(activity), new ResetPwLocalCallback(this), 2);
		} else if (result == 2) {
			String message = json.get("message").getAsString();
			UIUtils.showToast(activity, message);
		} else {
			UIUtils.showToast(activity, activity.getString(R.string.send_error));
		}
	}
	
	@Override
	public void handleError(VolleyError error, String msg) {
		// After the base error handling runs, loading ends here too, so a network failure doesn't
		// leave the button spinning.
		super.handleError(error, msg);
		RetrievePwActivity.getSubmitButton(activity).showLoadEnd();
	}
}
