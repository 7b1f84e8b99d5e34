package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng push's base intent service: every intent started on the service is a push
 * message and goes to onMessage on the service's worker thread.
 */
public abstract class UmengBaseIntentService extends IntentService {
	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		onMessage(this, intent);
	}

	/** Called for each push message; subclasses read it. */
	protected void onMessage(Context context, Intent intent) {
	}
}
