package com.garbera.mq.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast: callers build it with makeText and show it themselves.
 */
public class MqToast {

	public static Toast makeText(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration);
	}

	public static Toast makeText(Context context, int resId, int duration) {
		return Toast.makeText(context, resId, duration);
	}
}
