package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.fb.model.UserInfo;

/**
 * Stand-in for Umeng feedback's agent (an outside feedback service that can't be had here). It
 * keeps the user info for the process and opens the stand-in's conversation screen, which sends
 * the feedback with the user info's remarks.
 */
public class FeedbackAgent {
	private static UserInfo userInfo;
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo info) {
		userInfo = info;
	}

	public void startFeedbackActivity() {
		Intent intent = new Intent(context, ConversationActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void closeAudioFeedback() {
		Log.d("FeedbackAgent", "audio feedback off");
	}

	public void openFeedbackPush() {
		Log.d("FeedbackAgent", "feedback push on");
	}
}
