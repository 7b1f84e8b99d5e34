/*
 * A tap on the input field sets the keyboard input to state 1, the same state that the content
 * focus listener sets.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class InputClickListener implements View.OnClickListener {
	final BasePublishTopicActivity activity;

	public InputClickListener(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BasePublishTopicActivity.getKeyboardInput(activity).setInputStatu(1);
	}
}
