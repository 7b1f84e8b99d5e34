package com.tencent.connect.auth;

import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's token: app id, openid, access token and the signed-in account
 * (the answer the sign-in returned, which also holds the profile fields).
 */
public class QQToken {
	final String appId;
	final String openId;
	final String accessToken;
	final JSONObject account;

	public QQToken(String appId, String openId, String accessToken, JSONObject account) {
		this.appId = appId;
		this.openId = openId;
		this.accessToken = accessToken;
		this.account = account;
	}

	public String getOpenId() {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public JSONObject getAccount() {
		return account;
	}
}
