/*
 * Routes messages to the wrapped FragmentActivity. What 1 calls a(false), but only while f_2 is
 * set. What 2 resumes fragments and then calls b.b(). Every other what goes to Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class ActivityHandler extends Handler {
	final FragmentActivity activity;

	public ActivityHandler(FragmentActivity activtiy) {
		this.activity = activtiy;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (activity.f_2) {
					activity.a(false);
				}
				break;
			case 2:
				activity.onResumeFragments();
				activity.b.b();
				break;

			default:
				super.handleMessage(msg);
				break;
		}
	}
}
