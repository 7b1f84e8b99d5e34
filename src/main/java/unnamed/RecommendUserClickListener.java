/*
 * On a tap, logs an analytics event and opens the recommended users screen for the current group.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BaseNewTopicActivity;
import com.garbera.mq.view.activity.group.RecommendUserActivity;
import com.umeng.analytics.MobclickAgent;

public class RecommendUserClickListener implements View.OnClickListener {
	final BaseNewTopicActivity activity;

	public RecommendUserClickListener(BaseNewTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "com_mq_community_recommendUser");
		// Navigation goes through the target screen's static entry method, which takes the calling
		// activity and the group id.
		RecommendUserActivity.enterActivity(activity, BaseNewTopicActivity.getGroupId(activity));
	}
}
