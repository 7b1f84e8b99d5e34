/*
 * Closes the emoticon and reply popups, testing each with isShowing first so dismiss is called
 * only on one that is open, and then marks the activity's panel as visible.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;

public class DismissPopupsClickListener implements View.OnClickListener {
	final BaseTopicDetailActivity activity;

	public DismissPopupsClickListener(BaseTopicDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (BaseTopicDetailActivity.getEmoticonPopup(activity).isShowing()) {
			BaseTopicDetailActivity.getEmoticonPopup(activity).dismiss();
		}
		if (BaseTopicDetailActivity.getReplyPopup(activity).isShowing()) {
			BaseTopicDetailActivity.getReplyPopup(activity).dismiss();
		}
		BaseTopicDetailActivity.setPanelVisible(activity, true);
	}
}
