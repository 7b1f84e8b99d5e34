package com.baidu.autoupdatesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Baidu auto-update library (an outside app-store service that can't be had
 * here). A check always answers "no update" (both infos null) on the main thread; the silent
 * update finds nothing to install.
 */
public class BDAutoUpdateSDK {
	public static void cpUpdateCheck(Context context, final CPCheckUpdateCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCheckUpdateCallback(null, null);
			}
		});
	}

	public static void silenceUpdateAction(Context context) {
		Log.d("BDAutoUpdateSDK", "silent update: no update");
	}
}
