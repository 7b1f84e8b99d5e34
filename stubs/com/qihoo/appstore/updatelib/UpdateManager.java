package com.qihoo.appstore.updatelib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the 360 app store update library (an outside app-store service that can't be had
 * here). A check always answers "no update": the listener gets a result bundle without
 * "UpdateInfo". isAppStoreInstalled really asks the package manager for the store app.
 */
public class UpdateManager {
	private static final String STORE_PACKAGE = "com.qihoo.appstore";

	public interface CheckUpdateListener {
		void onResult(boolean hasResult, Bundle result);
	}

	public static boolean isAppStoreInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void checkUpdate(Context context, final CheckUpdateListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(false, new Bundle());
			}
		});
	}

	/** Opens this app's page in the store app, where the update is installed. */
	public static void doPatchUpdate(Context context, AppInfo info) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		intent.setPackage(STORE_PACKAGE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
