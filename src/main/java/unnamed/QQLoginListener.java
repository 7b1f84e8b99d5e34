/*
 * Handles the QQ login result: it stores the openid and the access token with its expiry on the
 * manager's Tencent instance, then starts a user-info request with the manager's listener. Error,
 * cancel, a null response or any exception reach the manager's callback as a localized message
 * under "qq", followed by clearContent. Without a callback, failures are dropped and the manager
 * is not cleared.
 */
package unnamed;

import com.garbera.mq.R;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.util.thirdutils.ThirdUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * qq登录回调监听器回调
 */
public class QQLoginListener implements IUiListener {
	final QQCoreManager manager;

	public QQLoginListener(QQCoreManager manager) {
		this.manager = manager;
	}

	@Override
	public void onComplete(Object response) {
		try {
			// 获取token、openid等字段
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

			// A response that is not a JSONObject throws ClassCastException here and is reported
			// from the catch block as an auth error.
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

			// Without a Tencent instance the login ends silently: no callback is told and the
			// manager is not cleared.
			if (QQCoreManager.getTencent(this.manager) == null) {
				return;
			}
			// Each getString throws JSONException when its key is absent, which sends the flow to
			// the catch block before the user-info request starts.
			QQCoreManager.getTencent(this.manager).setOpenId(jsonResponse.getString("openid"));
			QQCoreManager.getTencent(this.manager).setAccessToken(
					jsonResponse.getString("access_token"), jsonResponse.getString("expires_in"));
			UserInfo ui = new UserInfo(QQCoreManager.getContext(this.manager),
					QQCoreManager.getTencent(this.manager).getQQToken());
			ui.getUserInfo(QQCoreManager.getUserInfoListener(this.manager));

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
