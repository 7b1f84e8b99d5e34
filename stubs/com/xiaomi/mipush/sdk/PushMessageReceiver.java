package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for Xiaomi push's receiver base (an outside push service that can't be had here). The
 * app's subclass is declared in the manifest; a broadcast to it is a push:
 * <ul>
 * <li>with the extra "command": a command result from MiPushClient (extras "resultCode",
 * "commandArguments"), passed to onCommandResult (and onReceiveRegisterResult for "register");</li>
 * <li>otherwise a message with the extras "title", "description" and "content"; the extra
 * "messageType" = "arrived" or "clicked" marks a notification, anything else is pass-through.</li>
 * </ul>
 * The default message callbacks all lead to onReceiveMessage.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("command")) {
			String[] args = intent.getStringArrayExtra("commandArguments");
			MiPushCommandMessage result = new MiPushCommandMessage(intent.getStringExtra("command"),
					intent.getLongExtra("resultCode", 0),
					args == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(args)));
			if ("register".equals(result.getCommand())) {
				onReceiveRegisterResult(context, result);
			}
			onCommandResult(context, result);
			return;
		}
		MiPushMessage message = new MiPushMessage();
		message.title = intent.getStringExtra("title");
		message.description = intent.getStringExtra("description");
		message.content = intent.getStringExtra("content");
		String type = intent.getStringExtra("messageType");
		if ("arrived".equals(type)) {
			onNotificationMessageArrived(context, message);
		} else if ("clicked".equals(type)) {
			onNotificationMessageClicked(context, message);
		} else {
			onReceivePassThroughMessage(context, message);
		}
	}

	public void onReceiveMessage(Context context, MiPushMessage message) {
	}

	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		onReceiveMessage(context, message);
	}

	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		onReceiveMessage(context, message);
	}

	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		onReceiveMessage(context, message);
	}

	public void onCommandResult(Context context, MiPushCommandMessage message) {
	}

	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
	}
}
