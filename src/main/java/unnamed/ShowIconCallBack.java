/*
 * Handles the server reply to the avatar-setting request. A result of 1 shows nothing, 2 toasts
 * the message the server sent, and any other value toasts a generic error string.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.ShowIconActivity;

public class ShowIconCallBack extends CallBack {
	final ShowIconActivity activity;
	
	public ShowIconCallBack(ShowIconActivity activity) {
		this.activity = activity;
	}
	@Override
	public void parse(JsonObject json) {
		int result = json.get("result").getAsInt();
		
		switch (result) {
		case 1:

			break;

		case 2:

			String message = json.get("message").getAsString();
			
			UIUtils.showToast(activity, message);

			break;

		default:

			UIUtils.showToast(activity, activity.getString(R.string.app_error));

			break;
		}
	}

	@Override
	public void handleErrorWithoutNet() {
		super.handleErrorWithoutNet();
		// After the base class handling runs, both network failures toast through the
		// application's base context rather than the activity.
		Context mContext = MqApplication.getInstance().getBaseContext();
		UIUtils.showToast(mContext,
				R.string.no_internet_request);
	}

	@Override
	public void handleErrorTimeout() {
		super.handleErrorTimeout();
		Context mContext = MqApplication.getInstance().getBaseContext();
		UIUtils.showToast(mContext,
				R.string.no_internet_request);
	}
}
