/*
 * Handles the server reply to a contact update. Result 1 copies the phone and contact fields into
 * the stored user and closes the screen. Result 2 shows the server's "message" string, and any
 * other code shows the request_error string. On missing network or timeout, the base handling runs
 * first and then a toast is shown through the application context.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.SetContactActivity;

public class SetContactCallBack extends CallBack {
	
	final SetContactActivity activity;

	public SetContactCallBack(SetContactActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void parse(JsonObject jsonElement) {
		int result = jsonElement.get("result").getAsInt();
		if(result == 1){
			String userId = MqHelper.getUserId();
			// The local copy is updated only when there is a non-empty user id and a stored user;
			// the screen closes either way.
			if(!userId.equals("")){
				User user = UserDB.getById(userId);
				if(user != null){
					user.setPhone(activity.phoneEdit.getText().toString());
					user.setContact(activity.contactEdit.getText().toString());
					UserDB.insertOrUpdate(user);
				}
			}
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
