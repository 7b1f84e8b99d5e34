package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the QQ SDK's profile request. The profile (nickname, figureurl_qq_2...) is the
 * account the sign-in returned; it answers on the main thread, or with an error when the token
 * has no signed-in account.
 */
public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (token != null && token.getAccessToken() != null && token.getAccount() != null) {
					listener.onComplete(token.getAccount());
				} else {
					listener.onError(new UiError(100030, "no signed-in account", null));
				}
			}
		});
	}
}
