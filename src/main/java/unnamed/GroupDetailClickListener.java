/*
 * Opens the group detail screen when tapped and logs an analytics event first.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.group.BaseNewTopicActivity;
import com.garbera.mq.view.activity.group.GroupDetailActivity;
import com.umeng.analytics.MobclickAgent;

public class GroupDetailClickListener implements View.OnClickListener {
	final BaseNewTopicActivity activity;

	public GroupDetailClickListener(BaseNewTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "com_mq_community_groupDetail");
		// The event is logged on every tap, but navigation happens only once a group is held. The
		// whole group object is passed as the group extra.
		if (BaseNewTopicActivity.getGroup(activity) != null) {
			Intent intent = new Intent(activity, GroupDetailActivity.class);
			intent.putExtra("group", BaseNewTopicActivity.getGroup(activity));
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_right_in,
					R.anim.ms_dao_alpha);
		}
	}
}
