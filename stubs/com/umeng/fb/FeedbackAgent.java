package com.umeng.fb;

import android.content.Context;
import android.util.Log;

import com.umeng.fb.model.UserInfo;

/**
 * Stand-in for Umeng feedback's agent (an outside feedback service that can't be had here). It
 * keeps the user info for the process and logs the requests; there is no feedback screen to open,
 * since that screen and its conversation belong to the outside service.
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
		Log.i("FeedbackAgent", "feedback requested from " + context.getClass().getSimpleName()
				+ (userInfo != null ? " with " + userInfo.getRemark() : ""));
	}

	public void closeAudioFeedback() {
		Log.d("FeedbackAgent", "audio feedback off");
	}

	public void openFeedbackPush() {
		Log.d("FeedbackAgent", "feedback push on");
	}
}
