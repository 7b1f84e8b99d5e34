package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.GroupDetailActivity;

/**
 * The no-network layout: checks the connection again and shows the content when it is back.
 */
public class GroupDetailActionListener implements View.OnClickListener {
	final GroupDetailActivity activity;

	public GroupDetailActionListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GroupDetailActivity.refreshNetworkView(activity);
	}
}
