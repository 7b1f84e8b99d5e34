/*
 * Closes the topic screen on a tap by finishing its activity, with nothing saved and no
 * confirmation.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BaseNewTopicActivity;

public class FinishClickListener implements View.OnClickListener {
	final BaseNewTopicActivity activity;

	public FinishClickListener(BaseNewTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
