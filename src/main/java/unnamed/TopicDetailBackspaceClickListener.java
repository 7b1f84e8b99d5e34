/*
 * Click handler for an on-screen backspace key: it dispatches a synthetic key event to the
 * activity's reply input, which then deletes as it would for a hardware delete key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class TopicDetailBackspaceClickListener implements View.OnClickListener {
	final BaseTopicDetailActivity activity;

	public TopicDetailBackspaceClickListener(BaseTopicDetailActivity baseTopicDetailActivity) {
		this.activity = baseTopicDetailActivity;
	}

	/**
	 * Only a down action (0) is dispatched, with no matching up event.
	 */
	public void onClick(View view) {
		// Sends a delete key press (keycode 67) to the reply input
		BaseTopicDetailActivity.getReplyInput(this.activity).dispatchKeyEvent(new KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6));
	}
}
