package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK (an outside sign-in and share service that can't be had here). Sign-in
 * and share (to a QQ friend or Qzone) answer their listener on the main thread: onComplete with the answer a test set
 * through setNextResult (used once; for a sign-in an object with "openid", "access_token",
 * "expires_in" and the profile fields), otherwise onCancel, as when the user backs out.
 */
public class Tencent {
	private static JSONObject nextResult;
	private static String lastShareTo;
	private final String appId;
	private String openId;
	private String accessToken;
	private JSONObject account;

	/** For tests: where the last share went, "qq" or "qzone". */
	public static String lastShareTo() {
		return lastShareTo;
	}

	/** For tests: the answer the next sign-in or share returns. */
	public static void setNextResult(JSONObject response) {
		nextResult = response;
	}

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		account = answer(listener);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastShareTo = "qq";
		answer(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		lastShareTo = "qzone";
		answer(listener);
	}

	/** Answers are handed over by login and share themselves, so no activity result is pending. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	private static JSONObject answer(final IUiListener listener) {
		final JSONObject response = nextResult;
		nextResult = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (response != null) {
					listener.onComplete(response);
				} else {
					listener.onCancel();
				}
			}
		});
		return response;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	public QQToken getQQToken() {
		return new QQToken(appId, openId, accessToken, account);
	}
}
