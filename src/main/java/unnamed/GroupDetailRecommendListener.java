package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.GroupDetailActivity;
import com.garbera.mq.view.activity.group.RecommendUserActivity;

/**
 * The recommended-users row opens the full list of the group's recommended users.
 */
public class GroupDetailRecommendListener implements View.OnClickListener {
	final GroupDetailActivity activity;

	public GroupDetailRecommendListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RecommendUserActivity.enterActivity(activity, GroupDetailActivity.getGroupId(activity));
	}
}
