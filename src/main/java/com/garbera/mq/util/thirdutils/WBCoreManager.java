/*
 * Drives Weibo sign-in and Weibo sharing through one process-wide instance, so every caller shares
 * its stored callbacks, context, token and SSO handler. wbAuth keeps the context and auth
 * callback, then starts SSO authorization with a WeiboLoginListener given this manager. The
 * hosting activity must forward onActivityResult to setAuthCallBack so the handler sees the login
 * result. share keeps the share callback and sends a text-and-image request, whose result code
 * later reaches wbShareCallback, and the static accessors expose the stored callback, context and
 * token by manager reference.
 */
package com.garbera.mq.util.thirdutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garbera.mq.util.AccessTokenKeeper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import unnamed.WeiboLoginListener;

/**
 * Weibo sign-in through SSO and Weibo share. The share's answer comes back to
 * SinaShareReposeActivity, which hands its code to wbShareCallback.
 */
public class WBCoreManager {
	/**
	 * APP_KEY, REDIRECT_URL and SCOPE go together into each AuthInfo built here, for login and for
	 * share alike.
	 */
	private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	private static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";

	/**
	 * Created lazily under the class lock; a second wbAuth or share replaces the first caller's
	 * callbacks.
	 */
	private static WBCoreManager instance;

	private Context context;
	private ThirdAuthCallBack callback;
	private ThirdShareCallBack shareCallBack;
	/**
	 * Read and written only through the static accessors; share does not use it and reads the
	 * stored token from AccessTokenKeeper instead.
	 */
	private Oauth2AccessToken accessToken;
	private SsoHandler ssoHandler;

	private WBCoreManager() {
	}

	public static synchronized WBCoreManager getInstance() {
		if (instance == null)
			instance = new WBCoreManager();
		return instance;
	}

	public static ThirdAuthCallBack getCallback(WBCoreManager manager) {
		return manager.callback;
	}

	public static Context getContext(WBCoreManager manager) {
		return manager.context;
	}

	public static Oauth2AccessToken getAccessToken(WBCoreManager manager) {
		return manager.accessToken;
	}

	public static void setAccessToken(WBCoreManager manager, Oauth2AccessToken token) {
		manager.accessToken = token;
	}

	/** Starts the Weibo SSO login from the given activity; the result reaches callBack. */
	public void wbAuth(Context context, ThirdAuthCallBack callBack) {
		this.context = context;
		this.callback = callBack;
		// The context must be an Activity, or the cast throws; the handler is kept so
		// setAuthCallBack can route the activity result to it.
		ssoHandler = new SsoHandler((Activity) context, new AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE));
		ssoHandler.authorize(new WeiboLoginListener(this));
	}

	/** Hands an activity result to the pending SSO login. */
	public void setAuthCallBack(int requestCode, int resultCode, Intent data) {
		// Null until wbAuth has run, and activity results are then ignored.
		if (ssoHandler != null)
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}

	/** Sends the text and image to Weibo; the answer arrives through wbShareCallback. */
	public void share(Activity activity, ShareContentModel model) {
		shareCallBack = model.getShareCallBack();
		IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity, APP_KEY);
		api.registerApp();
		WeiboMultiMessage message = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		// The link follows a space, and a null link leaves the text alone: text "Hi" with link "u"
		// gives "Hi u".
		textObject.text = model.getText() + (model.getLink() == null ? "" : " " + model.getLink());
		message.textObject = textObject;
		if (model.getBitmap() != null) {
			ImageObject imageObject = new ImageObject();
			imageObject.setImageObject(model.getBitmap());
			message.imageObject = imageObject;
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the request's transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		AuthInfo authInfo = new AuthInfo(activity, APP_KEY, REDIRECT_URL, SCOPE);
		Oauth2AccessToken token = AccessTokenKeeper.readAccessToken(activity.getApplicationContext());
		api.sendRequest(activity, request, authInfo, token.getToken(), new ShareAuthListener(activity.getApplicationContext()));
	}

	/** Weibo's share answer: 0 done, 1 cancelled, 2 failed. */
	public void wbShareCallback(int errCode) {
		// The callback is taken and cleared before dispatch, so a repeated answer, or one with no
		// share pending, reaches no one.
		ThirdShareCallBack cb = shareCallBack;
		shareCallBack = null;
		if (cb == null)
			return;
		switch (errCode) {
		case 0:
			cb.onComplete("wb", "", null);
			break;
		case 1:
			cb.onCancel("wb", "");
			break;
		// Any code other than 0 or 1 counts as a failure.
		default:
			cb.onError("wb", "");
			break;
		}
	}

	/**
	 * Clears only the login state; a pending share callback and the SSO handler stay.
	 */
	public void clearContent() {
		context = null;
		callback = null;
	}

	/** Keeps the token that a share had to ask for. */
	private static class ShareAuthListener implements WeiboAuthListener {
		private final Context context;

		ShareAuthListener(Context context) {
			this.context = context;
		}

		@Override
		public void onComplete(Bundle values) {
			// The bundle becomes a token and is stored, where the next share reads it.
			AccessTokenKeeper.writeAccessToken(context, Oauth2AccessToken.parseAccessToken(values));
		}

		/**
		 * Errors and cancellation leave the stored token unchanged.
		 */
		@Override
		public void onWeiboException(WeiboException e) {
		}

		@Override
		public void onCancel() {
		}
	}
}
