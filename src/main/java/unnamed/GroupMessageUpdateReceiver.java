/*
 * Forwards the matching broadcast to the activity's handler as an empty message instead of
 * touching views, so the badge work runs on that handler's looper.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.group.GroupActivity;

/**
 * "action_mq_message_update": the group list refreshes its unread badge (handler message 1).
 */
public class GroupMessageUpdateReceiver extends BroadcastReceiver {

	final GroupActivity activity;

	public GroupMessageUpdateReceiver(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("action_mq_message_update".equals(intent.getAction())) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
