/*
 * On a swipe-to-refresh gesture, starts BackgroundService with the integer extra "command" set to
 * 2. This listener neither touches the list nor stops the refresh indicator.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.view.activity.message.MessageActivity;

public class MessageRefreshListener implements OnRefreshListener {
	final MessageActivity messageActivity;

	public MessageRefreshListener(MessageActivity messageActivity) {
		super();
		this.messageActivity = messageActivity;
	}

	@Override
	public void onRefresh() {
		Intent intent = new Intent(messageActivity, BackgroundService.class);
		intent.putExtra("command", 2);
		messageActivity.startService(intent);
	}

}
