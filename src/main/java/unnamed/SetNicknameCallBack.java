/*
 * Handles the server reply to a nickname change. Result 1 stores the new nickname locally, shows a
 * toast, broadcasts an update intent and closes the screen. Result 2 shows the server's "message"
 * string, and any other code shows the request_error string. On missing network or timeout, the
 * base handling runs and then a toast is shown through the application context.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.SetNicknameActivity;

public class SetNicknameCallBack extends CallBack {
	
	final SetNicknameActivity activity;

	public SetNicknameCallBack(SetNicknameActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void parse(JsonObject jsonElement) {
		int result = jsonElement.get("result").getAsInt();
		if(result == 1){
			String userId = MqHelper.getUserId();
			// The nickname is read from the edit field when the reply arrives. It is stored only
			// when a user id exists and that user is found.
			if(!userId.equals("")){
				User user = UserDB.getById(userId);
				if(user != null){
					user.setNickname(SetNicknameActivity.getNicknameEdit(activity).getText().toString());
					UserDB.insertOrUpdate(user);
				}
			}
			UIUtils.showToast(activity.getBaseContext(), "(￣3￣)换个昵称好好做人");
			// A local broadcast with action "action_userinfoactivity_updateinfo" reaches receivers
			// in this process only, so screens that show user info can reload.
			LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_userinfoactivity_updateinfo"));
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
