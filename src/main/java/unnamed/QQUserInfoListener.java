/*
 * Completes QQ login once the user-info request answers. It combines the openid stored on the
 * manager's Tencent instance with the response's nickname and figureurl_qq_2 into a map under uid,
 * nickName and userIcon. That map goes to the manager's callback with a localized success text
 * under "qq". A null or non-JSONObject response, missing fields, errors and cancel are sent as
 * error or cancel instead. The manager is cleared only when a callback exists.
 */
package unnamed;

import com.garbera.mq.R;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.util.thirdutils.ThirdUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONObject;

public class QQUserInfoListener implements IUiListener {
	final QQCoreManager manager;

	public QQUserInfoListener(QQCoreManager manager) {
		this.manager = manager;
	}

	@Override
	public void onComplete(Object response) {
		try {
			if (response == null) {
				if (QQCoreManager.getCallback(this.manager) != null) {
					QQCoreManager.getCallback(this.manager).onError(
							"qq",
							ThirdUtil.getString(QQCoreManager.getContext(manager),
									R.string.auth_auth_error));
					this.manager.clearContent();
				}
				return;
			}
			// A non-JSONObject response throws ClassCastException here and is reported from the
			// catch block.
			JSONObject jsonResponse = (JSONObject) response;
			if (jsonResponse == null) {
				if (QQCoreManager.getCallback(this.manager) != null) {
					QQCoreManager.getCallback(this.manager).onError(
							"qq",
							ThirdUtil.getString(QQCoreManager.getContext(manager),
									R.string.auth_auth_error));
					this.manager.clearContent();
				}
				return;
			}

			// Without a callback nothing is built and the manager is not cleared.
			if (QQCoreManager.getCallback(this.manager) != null) {
				HashMap<String, Object> userInfo = new HashMap<String, Object>();
				userInfo.put("uid", QQCoreManager.getTencent(this.manager).getOpenId());
				// Both fields are required: a missing one throws JSONException and turns the login
				// into an error.
				userInfo.put("nickName", jsonResponse.getString("nickname"));
				userInfo.put("userIcon", jsonResponse.getString("figureurl_qq_2"));
				QQCoreManager.getCallback(this.manager).onComplete(
						"qq",
						ThirdUtil.getString(QQCoreManager.getContext(manager),
								R.string.auth_auth_success), userInfo);
				this.manager.clearContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (QQCoreManager.getCallback(this.manager) != null) {
				QQCoreManager.getCallback(this.manager).onError(
						"qq",
						ThirdUtil.getString(QQCoreManager.getContext(manager),
								R.string.auth_auth_error));
				this.manager.clearContent();
			}
		}
	}

	@Override
	public void onError(UiError e) {
		if (QQCoreManager.getCallback(this.manager) != null) {
			QQCoreManager.getCallback(this.manager).onError(
					"qq",
					ThirdUtil.getString(QQCoreManager.getContext(manager), R.string.auth_auth_error));
			this.manager.clearContent();
		}
	}

	@Override
	public void onCancel() {
		if (QQCoreManager.getCallback(this.manager) != null) {
			QQCoreManager.getCallback(this.manager).onCancel(
					"qq",
					ThirdUtil.getString(QQCoreManager.getContext(manager), R.string.auth_auth_cancle));
			this.manager.clearContent();
		}
	}
}
