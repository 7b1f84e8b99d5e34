package com.umeng.fb.push;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng feedback push. A push intent counts as a feedback reply when it carries the
 * extra "feedback" (that is how a test or the push stand-in hands one in).
 */
public class FeedbackPush {
	private static FeedbackPush instance;
	private boolean enabled;

	public static synchronized FeedbackPush getInstance(Context context) {
		if (instance == null) {
			instance = new FeedbackPush();
		}
		return instance;
	}

	public void init(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean onFBMessage(Intent intent) {
		return enabled && intent != null && intent.hasExtra("feedback");
	}
}
