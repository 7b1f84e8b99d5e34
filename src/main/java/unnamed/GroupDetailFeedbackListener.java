package unnamed;

import android.view.View;

import com.garbera.mq.util.LinkJumper;
import com.garbera.mq.view.activity.group.GroupDetailActivity;

/**
 * "意见反馈" in the title bar opens the feedback conversation with the user id in its remarks.
 */
public class GroupDetailFeedbackListener implements View.OnClickListener {
	final GroupDetailActivity activity;

	public GroupDetailFeedbackListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LinkJumper.toAdvice(activity);
	}
}
