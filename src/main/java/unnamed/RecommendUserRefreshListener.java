/*
 * Forwards each pull-to-refresh gesture to the activity's recommended-user request; the listener
 * keeps no state of its own.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garbera.mq.view.activity.group.RecommendUserActivity;

/**
 * Pull-to-refresh reloads the group's recommended users.
 */
public class RecommendUserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final RecommendUserActivity activity;

	public RecommendUserRefreshListener(RecommendUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// This is the same call the retry button makes.
		activity.getRecommendUser();
	}
}
