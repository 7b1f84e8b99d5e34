/*
 * Runs on the handler's looper. It reads the unread total for the logged-in user from the message
 * database and writes it into the group activity's badge view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.view.activity.group.GroupActivity;

/**
 * Message 1 redraws the header's unread badge from the stored messages: 1 to 98 show the number,
 * 99 and above "99+", none hides it.
 */
public class GroupUnreadHandler extends Handler {

	final GroupActivity activity;

	public GroupUnreadHandler(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		TextView badge = (TextView) activity.findViewById(R.id.tv_group_badge);
		// The badge may be missing from the current layout, and the message is then dropped.
		if (badge == null) {
			return;
		}
		long count = 0;
		// Without both a token and a user the count stays 0, so the badge is hidden.
		if (MqHelper.hasToken() && MqHelper.hasUser()) {
			count = MessageDB.getTotalUnRead(MqHelper.getUserId());
		}
		if (count <= 0) {
			badge.setVisibility(View.GONE);
		} else {
			badge.setVisibility(View.VISIBLE);
			badge.setText(count < 99 ? count + "" : "99+");
		}
	}
}
