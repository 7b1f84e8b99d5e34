/*
 * Handles the Weibo login result: the token parsed from the returned Bundle is stored on the
 * manager. With a valid session and a uid, the manager's callback gets uid, nickName and userIcon
 * under "wb", and the token is persisted with AccessTokenKeeper. An invalid session, an empty uid,
 * an SDK exception or a cancel reaches the callback as error or cancel instead. Each path notifies
 * and clears the manager only when a callback exists.
 */
package unnamed;

import android.os.Bundle;

import com.garbera.mq.R;
import com.garbera.mq.util.AccessTokenKeeper;
import com.garbera.mq.util.thirdutils.ThirdUtil;
import com.garbera.mq.util.thirdutils.WBCoreManager;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;

/**
 * 微博登录的回调监听器
 */
public class WeiboLoginListener implements WeiboAuthListener {

	final WBCoreManager manager;

	public WeiboLoginListener(WBCoreManager manager) {
		this.manager = manager;
	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
		WBCoreManager.setAccessToken(this.manager, token);

		// Name and avatar stay empty strings only when the Bundle is null; a Bundle missing either
		// key yields null from getString.
		String name = "";
		String avatarUrl = "";
		if (values != null) {
			name = values.getString("userName");
			avatarUrl = values.getString("com.sina.weibo.intent.extra.USER_ICON");
		}

		if (WBCoreManager.getAccessToken(this.manager).isSessionValid()) {
			// A valid session without a uid is an error and returns before the token is saved.
			if (WBCoreManager.getAccessToken(this.manager).getUid() == null
					|| WBCoreManager.getAccessToken(this.manager).getUid().equals("")) {
				if (WBCoreManager.getCallback(this.manager) != null) {
					WBCoreManager.getCallback(this.manager).onError(
							"wb",
							ThirdUtil.getString(WBCoreManager.getContext(manager),
									R.string.auth_auth_weibo_error));
					this.manager.clearContent();
				}
				return;
			} else {
				if (WBCoreManager.getCallback(this.manager) != null) {
					HashMap<String, Object> userInfo = new HashMap<String, Object>();
					userInfo.put("uid", WBCoreManager.getAccessToken(manager).getUid());
					userInfo.put("nickName", name);
					userInfo.put("userIcon", avatarUrl);
					WBCoreManager.getCallback(this.manager).onComplete(
							"wb",
							ThirdUtil.getString(WBCoreManager.getContext(manager),
									R.string.auth_auth_success), userInfo);
					this.manager.clearContent();
				}
			}
			// The token is saved whenever the uid is present, even if no callback was there to be
			// told.
			AccessTokenKeeper.writeAccessToken(WBCoreManager.getContext(this.manager),
					WBCoreManager.getAccessToken(this.manager));
		} else {
			// A token whose session is invalid is never saved.
			if (WBCoreManager.getCallback(this.manager) != null) {
				WBCoreManager.getCallback(this.manager).onError(
						"wb",
						ThirdUtil.getString(WBCoreManager.getContext(this.manager),
								R.string.auth_auth_weibo_error));
				this.manager.clearContent();
				return;
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException exception) {
		if (WBCoreManager.getCallback(this.manager) != null) {
			WBCoreManager.getCallback(this.manager).onError(
					"wb",
					ThirdUtil.getString(WBCoreManager.getContext(this.manager),
							R.string.auth_auth_weibo_error));
			this.manager.clearContent();
			return;
		}
	}

	@Override
	public void onCancel() {
		if (WBCoreManager.getCallback(this.manager) != null) {
			WBCoreManager.getCallback(this.manager).onCancel(
					"wb",
					ThirdUtil.getString(WBCoreManager.getContext(this.manager),
							R.string.auth_auth_cancle));
			this.manager.clearContent();
			return;
		}
	}

}
