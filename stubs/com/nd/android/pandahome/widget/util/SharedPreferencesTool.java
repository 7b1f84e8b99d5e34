package com.nd.android.pandahome.widget.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Panda Home widget API's preferences helper: named private preference files.
 */
public class SharedPreferencesTool {
	public static SharedPreferences createSharedPreferences(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static boolean putInt(Context context, String name, String key, int value) {
		return createSharedPreferences(context, name).edit().putInt(key, value).commit();
	}
}
