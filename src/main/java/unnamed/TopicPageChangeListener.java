/*
 * Keeps the topic screen's topic type in step with the pager. The selected page index is stored as
 * the type, so page 1 sets type 1, and scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.garbera.mq.view.activity.group.BaseNewTopicActivity;

public class TopicPageChangeListener implements OnPageChangeListener {

	final BaseNewTopicActivity activity;

	public TopicPageChangeListener(BaseNewTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		BaseNewTopicActivity.setTopicType(this.activity, position);
	}
}
