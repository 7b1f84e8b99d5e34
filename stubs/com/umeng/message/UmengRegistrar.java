package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Umeng push's registrar: the device's registration id, made once and kept in the
 * app's preferences file "umeng_push".
 */
public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
		String id = prefs.getString("device_token", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "") + "0000000000000";
			prefs.edit().putString("device_token", id).commit();
		}
		return id;
	}
}
