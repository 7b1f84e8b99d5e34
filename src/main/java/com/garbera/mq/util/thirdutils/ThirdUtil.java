package com.garbera.mq.util.thirdutils;

import android.content.Context;

public class ThirdUtil {

	/** The string resource's text, or "" without a context. */
	public static String getString(Context context, int resId) {
		return context == null ? "" : context.getString(resId);
	}
}
