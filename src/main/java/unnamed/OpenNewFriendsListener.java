/*
 * Starts NewFriendsActivity from the message screen on click, with no extras and no result
 * expected; the clicked view is not inspected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.message.MessageActivity;
import com.garbera.mq.view.activity.message.NewFriendsActivity;

public class OpenNewFriendsListener implements View.OnClickListener {
	final MessageActivity messageActivity;

	public OpenNewFriendsListener(MessageActivity messageActivity) {
		super();
		this.messageActivity = messageActivity;
	}

	@Override
	public void onClick(View arg0) {
		messageActivity.startActivity(new Intent(messageActivity, NewFriendsActivity.class));
	}

}
