/*
 * Handles the server's logout reply for the user info screen. Result 1 clears the local user
 * through UserManager, resets the login label to the log-in text, closes the logout dialog and
 * finishes the screen. Result 2 toasts the server's message, and any other result toasts a generic
 * error.
 */
package unnamed;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.BaseUserInfoActivity;

public class UserInfoLogoutCallBack extends CallBack {
	final BaseUserInfoActivity activity;

	public UserInfoLogoutCallBack(BaseUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parse(JsonObject json) {
		int result = json.get("result").getAsInt();
		if (result == 1) {
			// The user data is cleared through the host activity before any view is touched.
			UserManager.getInstance().logoutUserInfo(BaseUserInfoActivity.getHostActivity(activity));
			((TextView)activity.findViewById(R.id.TV_set_login)).setText("登录");
			BaseUserInfoActivity.getLogoutDialog(activity).dismiss();
			activity.finish();
		} else if (result == 2) {
			String message = json.get("message").getAsString();
			UIUtils.showToast(activity.getBaseContext(), message);
		} else {
			UIUtils.showToast(activity.getBaseContext(), activity.getString(R.string.string_unknown_error));
		}
	}

	@Override
	public void handleError(VolleyError error, String inputParams) {
		// Adds nothing to the base handling.
		super.handleError(error, inputParams);
	}
	@Override
	public void handleErrorWithoutNet() {
		// The no-network and timeout cases each add the same no-network toast after the base
		// handling.
		super.handleErrorWithoutNet();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.error_without_net);
	}

	@Override
	public void handleErrorTimeout() {
		super.handleErrorTimeout();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.error_without_net);
	}
}
