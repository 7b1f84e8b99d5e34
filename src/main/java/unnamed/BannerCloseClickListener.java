/*
 * Hides the banner when its close control is tapped and saves that choice in preferences.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.group.BaseNewTopicActivity;

public class BannerCloseClickListener implements View.OnClickListener {

	final BaseNewTopicActivity activity;

	public BannerCloseClickListener(BaseNewTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The preference key is a fixed prefix plus the group id, so each group gets its own flag
		// set to false.
		BaseNewTopicActivity.getBannerContainer(activity).setVisibility(View.GONE);
		// save to prefs
		PrefManager.getInstance().setBoolean(
				"all_topic_fragment_show_banner"
						+ BaseNewTopicActivity.getGroupId(activity), false);

	}

}
