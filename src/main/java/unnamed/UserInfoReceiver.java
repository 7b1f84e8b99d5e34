/*
 * Reacts to user broadcasts on the user info screen. The info-update action posts an empty what-1
 * message to the activity's handler. Login, logout and head-refresh actions relabel the logout
 * button: with a token it reads switch account or log out depending on isSwitchAccountEnabled, and
 * without one it reads log in.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.me.BaseUserInfoActivity;

public class UserInfoReceiver extends BroadcastReceiver {

	final BaseUserInfoActivity activity;

	/**
	 * 构造函数
	 */
	public UserInfoReceiver(BaseUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("action_userinfoactivity_updateinfo")) {
			activity.handler.sendEmptyMessage(1);
		} else if (action.equals("action_homefragment_update_allhead") || action.equals("action_user_logout") || action.equals("action_user_login")) {
			// Boolean.valueOf only boxes the result of hasToken, so the test is the plain token
			// check.
			if (Boolean.valueOf(MqHelper.hasToken())) {
				if (activity.isSwitchAccountEnabled())
					((TextView) activity.findViewById(R.id.logout_btn)).setText("切换账号");
				else
					((TextView) activity.findViewById(R.id.logout_btn)).setText("退出登录");
			} else {
				((TextView) activity.findViewById(R.id.logout_btn)).setText("登录");
			}
		}
	}
}
