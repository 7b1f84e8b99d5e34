package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for ShareSDK (an outside sign-in and share service that can't be had here). The app
 * only starts it; there are no platforms behind it.
 */
public class ShareSDK {
	public static void initSDK(Context context) {
		Log.d("ShareSDK", "initialised without platforms");
	}
}
