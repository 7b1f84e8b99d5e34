/*
 * Toggles edit mode from the title bar's right text: "编辑" enters edit mode and "完成" leaves it,
 * each only when no edit-mode transition is running.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.message.MessageActivity;
import com.umeng.analytics.MobclickAgent;

public class MessageEditClickListener implements View.OnClickListener {
	final MessageActivity messageActivity;

	public MessageEditClickListener(MessageActivity messageActivity) {
		super();
		this.messageActivity = messageActivity;
	}

	@Override
	public void onClick(View v) {
		
		if (!StringUtil.isNullOrEmpty(messageActivity.mTitleBar.getStr_titlebar_right())) {
			// Logged on every click with non-empty right text, before that text is compared.
			MobclickAgent.onEvent(messageActivity, "com_mq_message_edit");
			if (messageActivity.mTitleBar.getStr_titlebar_right().equals("编辑")) {
				if(!messageActivity.isNotEditingState()) {
					return;
				}
				
				// Entry also needs a non-empty message list and at least one list header view,
				// because the entry animation resizes header views.
				if(messageActivity.getMessages().size() == 0) {
					return;
				}
					
				if(messageActivity.getMessageList().getList().getHeaderViewsCount() <= 0) {
					return;
				}
				
				messageActivity.enterEditModeAnimated();
			}
		else if (messageActivity.mTitleBar.getStr_titlebar_right().equals("完成")) {
				if (messageActivity.isNotEditingState()) {
					messageActivity.exitEditModeAnimated();
				}
			}
		}
		
	}

}
