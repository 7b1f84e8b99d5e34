/*
 * Keeps the title bar and the list footer in step with the message list each time the adapter's
 * data changes.
 */
package unnamed;

import android.database.DataSetObserver;

import com.garbera.mq.view.activity.message.MessageActivity;

public class MessageDataObserver extends DataSetObserver {
	final MessageActivity messageActivity;

	public MessageDataObserver(MessageActivity messageActivity) {
		super();
		this.messageActivity = messageActivity;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		// A non-empty list shows the right title text and hides the reach-bottom marker; an empty
		// list hides the text and shows the marker. The progress footer is hidden either way.
		if (messageActivity.getMessages().size()>0) {
			messageActivity.mTitleBar.showRightText();
			messageActivity.getMessageList().hideMoreProgress(true);
			messageActivity.getMessageList().showReachBottom(false);
		}else {
			messageActivity.mTitleBar.hideRightText();
			messageActivity.getMessageList().hideMoreProgress(true);
			messageActivity.getMessageList().showReachBottom(true);
		}
	}

}
