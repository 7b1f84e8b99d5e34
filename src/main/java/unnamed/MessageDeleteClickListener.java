/*
 * Deletes the selected messages when the delete control is clicked. Each selected message is
 * deleted from the database during the scan and collected into temp. Afterwards the collected
 * messages are removed from the in-memory list and the adapter is notified. When every message was
 * selected in edit mode, it also resets the edit bar colors, clears the edit bar flag and starts
 * the exit-edit animation.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.message.MessageActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageDeleteClickListener implements View.OnClickListener {
	final MessageActivity messageActivity;

	public MessageDeleteClickListener(MessageActivity messageActivity) {
		super();
		this.messageActivity = messageActivity;
	}

	@Override
	public void onClick(View arg0) {
		if (!messageActivity.isEditBarVisibleState()) {
			return;
		}
		List<Message> temp = new ArrayList<Message>();
		for (int i = 0; i < messageActivity.getMessages().size(); i++) {
			// A null selection flag counts as unselected. The list itself is only changed after
			// the loop, so indexes stay valid while scanning.
			if(messageActivity.getMessages().get(i).getIsSelected() != null && messageActivity.getMessages().get(i).getIsSelected()) {
				temp.add(messageActivity.getMessages().get(i));
				MessageDB.deleteById(messageActivity.getMessages().get(i).get_id());
			}
		}
		// When every message is deleted, the edit bar is hidden and edit mode exited; during an
		// edit-mode animation the method returns right after updating the list.
		if (temp.size() == messageActivity.getMessages().size() && !StringUtil.isNullOrEmpty(messageActivity.mTitleBar.getStr_titlebar_right()) && messageActivity.mTitleBar.getStr_titlebar_right().equals("完成")) {
			if (!messageActivity.isNotEditingState()) {
				messageActivity.getMessages().removeAll(temp);
				messageActivity.getMessageAdapter().notifyDatasetChanged();
				return;
			}
			messageActivity.getSelectAllText().setBackgroundColor(messageActivity.getResources().getColor(R.color.ctitlebar_background));
			messageActivity.getDeleteText().setBackgroundColor(messageActivity.getResources().getColor(R.color.ctitlebar_background));				
			messageActivity.setEditBarVisible(false);
			messageActivity.exitEditModeAnimated();				
		}
		// Also reached after the exit animation has been started, so the list is emptied in both
		// all-deleted branches.
		messageActivity.getMessages().removeAll(temp);
		messageActivity.getMessageAdapter().notifyDatasetChanged();
	}

}
