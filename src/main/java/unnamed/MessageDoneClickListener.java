/*
 * Handles the title bar's right action. When its text is "完成", it starts the exit-edit animation,
 * but only if no edit-mode transition is running. With any other or empty text, it returns
 * RESULT_OK and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.message.MessageActivity;

public class MessageDoneClickListener implements View.OnClickListener {
	final MessageActivity messageActivity;

	public MessageDoneClickListener(MessageActivity messageActivity) {
		super();
		this.messageActivity = messageActivity;
	}

	@Override
	public void onClick(View arg0) {
		if (!StringUtil.isNullOrEmpty(messageActivity.mTitleBar.getStr_titlebar_right()) && messageActivity.mTitleBar.getStr_titlebar_right().equals("完成")) {
			if (messageActivity.isNotEditingState()) {
				messageActivity.exitEditModeAnimated();
			}
		}else {
			messageActivity.setResult(Activity.RESULT_OK);
			messageActivity.finish();
		}
	}

}
