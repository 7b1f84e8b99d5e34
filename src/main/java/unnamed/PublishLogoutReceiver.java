/*
 * Closes the publish-topic screen when the logout broadcast arrives; every other action is
 * ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

/**
 * "action_user_logout": publishing needs a user, so the screen closes.
 */
public class PublishLogoutReceiver extends BroadcastReceiver {
	final BasePublishTopicActivity activity;

	public PublishLogoutReceiver(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling equals on the literal keeps a null action from throwing.
		if ("action_user_logout".equals(intent.getAction())) {
			activity.finish();
		}
	}
}
