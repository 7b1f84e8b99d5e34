package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.GroupActivity;
import com.garbera.mq.view.activity.message.MessageActivity;

/**
 * Type 1 is the header's message entry (request code 1, whose result refreshes the badge); type 2
 * is the empty layout, which reloads the first page.
 */
public class GroupClickListener implements View.OnClickListener {

	final GroupActivity activity;
	final int type;

	public GroupClickListener(GroupActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		switch (type) {
		case 1:
			if (MqHelper.hasToken()) {
				activity.startActivityForResult(new Intent(activity, MessageActivity.class), 1);
			} else {
				activity.startActivity(new Intent(activity, LoginActivity.class));
			}
			break;
		case 2:
			GroupActivity.getEmptyLayout(activity).setVisibility(View.GONE);
			activity.onRefresh();
			break;
		default:
			break;
		}
	}
}
