/*
 * Receives selection callbacks from the message adapter and mirrors them in the edit bar: the
 * select-all checkbox, the background colors of the select-all and delete texts, and the
 * activity's edit-bar visibility flag.
 */
package unnamed;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.message.MessageActivity;
import com.garbera.mq.view.adapter.message.MessageAdapter.OnSelectListner;

public class MessageSelectListener implements OnSelectListner {
	final MessageActivity messageActivity;

	public MessageSelectListener(MessageActivity messageActivity) {
		super();
		this.messageActivity = messageActivity;
	}

	@Override
	public void onAllSelect() {
		messageActivity.getSelectAllCheckBox().setChecked(true);
	}

	@Override
	public void onAllUnselect() {
		messageActivity.getSelectAllCheckBox().setChecked(false);
		messageActivity.getSelectAllText().setBackgroundColor(messageActivity.getResources().getColor(R.color.ctitlebar_background));
		messageActivity.getDeleteText().setBackgroundColor(messageActivity.getResources().getColor(R.color.ctitlebar_background));		
		messageActivity.setEditBarVisible(false);
	}

	@Override
	public void onSelectNum(int num) {
		// A count of zero or less changes nothing here; the reset to title bar colors and the
		// hidden flag happen only in onAllUnselect.
		if (num > 0) {
			messageActivity.getSelectAllText().setBackgroundColor(messageActivity.getResources().getColor(R.color.cred_0));
			messageActivity.getDeleteText().setBackgroundColor(messageActivity.getResources().getColor(R.color.cred_1));
			messageActivity.setEditBarVisible(true);
		}
	}

}
