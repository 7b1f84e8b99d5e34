/*
 * Handles a settings check reply: on result 1 it shows both the feedback new-comment icon and the
 * about new-version icon. Any other result leaves them as they are.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.me.BaseSettingActivity;

public class SettingCheckCallBack extends CallBack {
	final BaseSettingActivity activity;

	/**
	 * 构造函数
	 */
	public SettingCheckCallBack(BaseSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parse(JsonObject dataObject) {
		int result = dataObject.get("result").getAsInt();
		if (result == 1) {
			activity.findViewById(R.id.feedback_newcomment_icon).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.about_new_version_icon).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Overridden empty, so a request made without a network shows nothing for this check.
	 */
	@Override
	public void handleErrorWithoutNet() {
	}
}
