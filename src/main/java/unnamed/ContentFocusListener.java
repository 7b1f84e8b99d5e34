/*
 * When the content field gains focus, the labels show the combined title and activity name length
 * against 31, and the keyboard input is set to state 1 with the face button off. Losing focus
 * turns the face button back on.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;

public class ContentFocusListener implements View.OnFocusChangeListener {

	final BasePublishTopicActivity activity;

	public ContentFocusListener(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Example: a 10-character title and a name that trims to 5 characters shows 15.
			int length = BasePublishTopicActivity.getTitleEdit(activity).getText().length()
					+ BasePublishTopicActivity
							.getActivityNameView(activity).getText()
							.toString().trim().length();
			BasePublishTopicActivity.getLeftLabel(activity).setText(length + "");
			BasePublishTopicActivity.getRightLabel(activity).setText("31");
			BasePublishTopicActivity.getKeyboardInput(activity).setInputStatu(1);
			BasePublishTopicActivity.getKeyboardInput(activity).setFaceClickable(false);
		} else {
			BasePublishTopicActivity.getKeyboardInput(activity).setFaceClickable(true);
		}
	}
}
