/*
 * Closes the dynamic-posting screen when a logout broadcast arrives. Broadcasts with any other
 * action are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.group.SendDynamicActivity;

/**
 * "action_user_logout": posting a dynamic needs a user, so the screen closes.
 */
public class SendDynamicLogoutReceiver extends BroadcastReceiver {
	final SendDynamicActivity activity;

	public SendDynamicLogoutReceiver(SendDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The constant is on the left, so an intent with a null action just fails the check.
		if ("action_user_logout".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
