/*
 * Reloads the activity's messages when a broadcast with the action "action_mq_message_update"
 * arrives; broadcasts with any other action are ignored without effect.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.message.MessageActivity;

public class MessageUpdateReceiver extends BroadcastReceiver {
	final MessageActivity messageActivity;

	public MessageUpdateReceiver(MessageActivity messageActivity) {
		super();
		this.messageActivity = messageActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("action_mq_message_update")) {
			messageActivity.reloadMessages();
		}
	}

}
