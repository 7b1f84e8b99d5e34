/*
 * Handles the server reply to the nickname set after a third-party sign-in. Result 1 stores the
 * nickname, broadcasts an update, moves on to the next setup screen and closes this one. Result 2
 * shows the server's message and other codes show a generic error. Network errors are left to
 * CallBack's own handlers.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.PhoneRegisterActivity;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;
import com.garbera.mq.view.activity.me.SetThirdPartyNicknameActivity;

public class SetThirdPartyNicknameCallBack extends CallBack {
	
	final SetThirdPartyNicknameActivity activity;

	public SetThirdPartyNicknameCallBack(SetThirdPartyNicknameActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void parse(JsonObject jsonElement) {
		int result = jsonElement.get("result").getAsInt();
		if(result == 1){
			String userId = MqHelper.getUserId();
			// user stays null when the id is empty or the user is not found. The later branch
			// reads it to choose the next screen.
			User user = null;
			if(!userId.equals("")){
				user = UserDB.getById(userId);
				if(user != null){
					user.setNickname(SetThirdPartyNicknameActivity.getNicknameEdit(activity).getText().toString());
					UserDB.insertOrUpdate(user);
				}
			}
			LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_userinfoactivity_updateinfo"));
			// Providers "qq", "weibo" and "wechat" go to PhoneRegisterActivity with 4 and null.
			// Any other provider, a null provider or a null user goes to SexAgeSettingActivity
			// instead.
			if(user != null && user.getProvider() != null && (user.getProvider().equals("qq") ||
					user.getProvider().equals("weibo") || user.getProvider().equals("wechat"))){
				PhoneRegisterActivity.enterActivity(SetThirdPartyNicknameActivity.getHostOf(activity),4,null);
			} else{
				SexAgeSettingActivity.enterActivity(SetThirdPartyNicknameActivity.getActivityOf(activity), true);
			}
			// The transition is set before finish so that it applies as this screen leaves.
			activity.overridePendingTransition(R.anim.backspace,R.anim.slide_out_to_bottom);
			activity.finish();
		} else if(result == 2){
			String message = jsonElement.get("message").getAsString();
			UIUtils.showToast(activity.getBaseContext(), message);
		}else{
			UIUtils.showToast(activity.getBaseContext(), activity.getString(R.string.request_error));
		}
	}
}
