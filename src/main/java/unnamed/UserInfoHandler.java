package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.activity.me.BaseUserInfoActivity;

/**
 * Message 1, sent by UserInfoReceiver on an info update, redraws the user's details.
 */
public class UserInfoHandler extends Handler {

	final BaseUserInfoActivity activity;

	public UserInfoHandler(BaseUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			BaseUserInfoActivity.refreshUserInfo(activity);
		}
	}
}
