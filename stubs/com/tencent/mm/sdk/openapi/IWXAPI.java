package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's interface; WXAPIFactory makes it.
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	/** Sends a sign-in or share request; the answer comes to the app's WXEntryActivity. */
	boolean sendReq(BaseReq req);

	/** Hands the answer an intent carries to handler; false when it carries none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
