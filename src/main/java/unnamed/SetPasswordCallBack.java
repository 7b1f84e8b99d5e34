/*
 * Handles the server reply to a password change. Result 1 shows a success toast and closes the
 * screen, result 2 shows the server's message, and any other code shows the request_error string.
 * Unlike the nickname and contact replies, nothing is written locally. On missing network or
 * timeout, the base handling runs and then a toast is shown.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.SetPasswordActivity;

public class SetPasswordCallBack extends CallBack {
	
	final SetPasswordActivity activity;

	public SetPasswordCallBack(SetPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void parse(JsonObject jsonElement) {
		int result = jsonElement.get("result").getAsInt();
		if(result == 1){
			UIUtils.showToast(activity.getBaseContext(), "修改密码成功！");
			activity.finish();
		} else if(result == 2){
			String message = jsonElement.get("message").getAsString();
			UIUtils.showToast(activity.getBaseContext(), message);
		}else{
			UIUtils.showToast(activity.getBaseContext(), activity.getString(R.string.request_error));
		}
	}
	
	@Override
	public void handleErrorWithoutNet(){
		super.handleErrorWithoutNet();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.toast_error_tip);
	}
	
	@Override
	public void handleErrorTimeout(){
		super.handleErrorTimeout();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.toast_error_tip);
	}
}
