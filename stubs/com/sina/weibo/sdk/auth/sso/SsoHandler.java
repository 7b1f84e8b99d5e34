package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's sign-in (an outside sign-in service that can't be had here).
 * authorize answers the listener on the main thread: onComplete with the values a test set
 * through setNextResult (used once), otherwise onCancel, as when the user backs out.
 */
public class SsoHandler {
	private static Bundle nextResult;

	/** For tests: the values ("uid", "access_token", "expires_in", "userName"...) the next sign-in returns. */
	public static void setNextResult(Bundle values) {
		nextResult = values;
	}

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(final WeiboAuthListener listener) {
		final Bundle values = nextResult;
		nextResult = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (values != null) {
					listener.onComplete(values);
				} else {
					listener.onCancel();
				}
			}
		});
	}

	/** The sign-in is answered by authorize itself, so no activity result is pending here. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
