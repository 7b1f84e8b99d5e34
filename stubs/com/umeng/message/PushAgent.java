package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng push's agent (an outside push service that can't be had here). No push
 * server exists, so it only logs; messages reach the app's UmengBaseIntentService when they are
 * handed to it directly (as a test does).
 */
public class PushAgent {
	private static PushAgent instance;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
		Log.d("PushAgent", "push enabled");
	}

	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
		Log.d("PushAgent", "push messages go to " + serviceClass.getName());
	}
}
