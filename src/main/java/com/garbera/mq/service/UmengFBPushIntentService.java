/*
 * Handles pushes by first letting the push library check whether the message is feedback. For
 * feedback messages only, it reads the login token and sends a request through a Volley queue
 * shared by all instances. Success goes to a ServiceResponseListener wrapping
 * FeedbackPushCallBack, and errors go to NetworkErrorListener.
 */
package com.garbera.mq.service;

import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.request.MqRequest;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.UrlBuilder;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.message.UmengBaseIntentService;

import unnamed.FeedbackPushCallBack;
import unnamed.NetworkErrorListener;
import unnamed.ServiceResponseListener;

/**
 * On a feedback push, posts to system/notices/suggest using the token stored in
 * "com.garbera.preference".
 */
public class UmengFBPushIntentService extends UmengBaseIntentService {

	private String token = "";
	/**
	 * Set by onMessage. setMessage uses it to build the request queue, so setMessage must run
	 * after onMessage.
	 */
	private Context context;
	private static RequestQueue requestQueue;

	public Response.ErrorListener errorListener = new NetworkErrorListener(this);

	public static Context getContext(UmengFBPushIntentService service) {
		return service.context;
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		this.context = context;
		System.out.println("UmengFBPushIntentService  onMessage");
		FeedbackPush fp = FeedbackPush.getInstance(context);
		// After the base handling, messages that are not feedback are ignored here.
		if (fp.onFBMessage(intent)) {
			token = this.context.getSharedPreferences("com.garbera.preference",
					Context.MODE_PRIVATE).getString("token", "");
			System.out.println("UmengFBPushIntentService  token loaded");
			// Tokens of any other length, including the empty default, send nothing.
			if (token.length() == 128) {
				setMessage(new FeedbackPushCallBack(UmengFBPushIntentService.this));
			}

		}

	}

	public void setMessage(CallBack successCallBack) {
		String url = UrlBuilder.addPath("system/notices/suggest");
		JsonObject body = null;
		// body is null, so the POST carries no JSON body.
		MqRequest request = new MqRequest(Method.POST, url, body,
				listenerGenerator(successCallBack), errorListener, false);
		try {
			// getHeaders is declared to throw AuthFailureError, hence the catch around both header
			// writes.
			request.getHeaders().put("User-Agent", "GarbeRa Android/" + "2.9");
			request.getHeaders().put("Authorization", "bearer " + token);
		} catch (AuthFailureError e1) {
			e1.printStackTrace();
		}
		// The first call builds a shared request queue from the application context; later calls reuse it.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		requestQueue.add(request);
		LogUtils.LOGI("BaseNet", "HttpNetRequest:" + url);
	}

	/**
	 * Pairs successCallBack with this service in a ServiceResponseListener, which receives the
	 * JSON response.
	 */
	public Response.Listener<JsonObject> listenerGenerator(
			CallBack successCallBack) {
		return new ServiceResponseListener(this, successCallBack);
	}

}
