/*
 * Reacts when a topic activity is picked or unpicked in the face keyboard input on the publish
 * screen. A selected item with a non-empty name stores that name and its id on the screen and
 * shows the name in its label.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.TopicActivity;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.group.BasePublishTopicActivity;
import com.garbera.mq.view.base.FaceKeyboardInput.onItemSelectListner;

public class ActivitySelectListener implements onItemSelectListner {

	final BasePublishTopicActivity activity;

	public ActivitySelectListener(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelectListner(TopicActivity data) {
		// An item that is selected but has a null or empty name falls to the else branch. That
		// branch resets both id and name to empty strings and hides the label.
		if (data.isSelect() && !StringUtil.isNullOrEmpty(data.getName())) {
			BasePublishTopicActivity.setActivityName(activity, data.getName());
			BasePublishTopicActivity.setTopicActivityId(activity, data.getId());
			BasePublishTopicActivity.getActivityNameView(activity).setText(BasePublishTopicActivity.getActivityName(activity));
			BasePublishTopicActivity.getActivityNameView(activity).setVisibility(View.VISIBLE);
		} else {
			BasePublishTopicActivity.setTopicActivityId(activity, "");
			BasePublishTopicActivity.setActivityName(activity, "");
			BasePublishTopicActivity.getActivityNameView(activity).setVisibility(View.GONE);
		}
	}

}
