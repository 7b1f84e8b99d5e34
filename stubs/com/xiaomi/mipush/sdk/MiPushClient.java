package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Xiaomi push's client (an outside push service that can't be had here). Registering
 * makes a registration id once and keeps it, with the alias, in the preferences file "mipush";
 * each command's result (code 0) is broadcast within the app to its PushMessageReceiver, as the
 * real service reports it.
 */
public class MiPushClient {
	public static void registerPush(Context context, String appId, String appKey) {
		SharedPreferences prefs = prefs(context);
		String regId = prefs.getString("regId", null);
		if (regId == null) {
			regId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("regId", regId).commit();
		}
		sendResult(context, "register", regId);
	}

	public static void setAlias(Context context, String alias, String category) {
		prefs(context).edit().putString("alias", alias).commit();
		sendResult(context, "set-alias", alias);
	}

	public static void unsetAlias(Context context, String alias, String category) {
		prefs(context).edit().remove("alias").commit();
		sendResult(context, "unset-alias", alias);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
	}

	private static void sendResult(Context context, String command, String argument) {
		Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("command", command);
		intent.putExtra("resultCode", 0L);
		intent.putExtra("commandArguments", new String[] {argument});
		context.sendBroadcast(intent);
	}
}
