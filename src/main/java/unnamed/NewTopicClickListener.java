/*
 * Opens the publish screen for the current group and passes the group id plus any topic activities
 * the group has. A user with no token or an empty user id is sent to login instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.BaseNewTopicActivity;
import com.garbera.mq.view.activity.group.PublishTopicActivity;
import com.umeng.analytics.MobclickAgent;

public class NewTopicClickListener implements View.OnClickListener {

	final BaseNewTopicActivity activity;

	public NewTopicClickListener(BaseNewTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both a token and a non-empty user id are required; a token with an empty id still leads
		// to login.
		if (MqHelper.hasToken() && !MqHelper.getUserId().equals("")) {
			// When publishing is blocked the tap does nothing here, not even the analytics event.
			if (!activity.isPublishBlocked()) {
				MobclickAgent.onEvent(activity, "com_mq_group_new_topic");
				Intent intent = new Intent();
				intent.setClass(activity, PublishTopicActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", BaseNewTopicActivity.getGroupId(activity));
				// has_activity is added only when a group is held and its activity list is
				// non-null; otherwise the extra is absent.
				if (BaseNewTopicActivity.getGroup(activity) != null
						&& BaseNewTopicActivity.getGroup(activity).getTopicActivities() != null) {
					bundle.putParcelableArrayList("has_activity", BaseNewTopicActivity
							.getGroup(activity).getTopicActivities());
				}
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_right_in,
						R.anim.ms_dao_alpha);
			}
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.overridePendingTransition(R.anim.ms_pop_in, R.anim.slide_up_out);
		}
	}
}
