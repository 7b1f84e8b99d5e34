/*
 * On a tap of the back control, the keyboard input first handles its own back step, and then the
 * publish screen runs its exit handling.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class BackClickListener implements View.OnClickListener {
	final BasePublishTopicActivity activity;

	public BackClickListener(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BasePublishTopicActivity.getKeyboardInput(activity).onBack();
		BasePublishTopicActivity.callHandleExit(activity);
	}
}
