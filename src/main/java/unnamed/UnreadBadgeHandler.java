package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.fragment.group.HomeGroupFragment;

/**
 * Message 1 refreshes the header: the message icon shows whether unread messages wait, the
 * new-dynamic dot follows its flag, and on the group tab the sign-in state is redrawn.
 */
public class UnreadBadgeHandler extends Handler {

	final HomeGroupFragment fragment;

	public UnreadBadgeHandler(HomeGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && fragment.getView() != null) {
			long unread = 0;
			if (MqHelper.hasToken() && MqHelper.hasUser()) {
				unread = MessageDB.getTotalUnRead(MqHelper.getUserId());
			}
			HomeGroupFragment.getMessageIcon(fragment).setImageResource(
					unread > 0 ? R.drawable.group_message_unread : R.drawable.group_message);
			HomeGroupFragment.callUpdateNewDynamicDot(fragment);
			if (HomeGroupFragment.current_fragment == HomeGroupFragment.GROUP) {
				HomeGroupFragment.callShowGroupState(fragment);
			}
		}
	}
}
