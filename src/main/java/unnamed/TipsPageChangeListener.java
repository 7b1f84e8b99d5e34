/*
 * Page-change listener for the TipsActivity pager that logs one analytics event for each selected
 * page; the scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.garbera.mq.view.activity.discover.TipsActivity;
import com.umeng.analytics.MobclickAgent;

public class TipsPageChangeListener implements OnPageChangeListener {

	final TipsActivity activity;

	public TipsPageChangeListener(TipsActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		// Pages 0 through 4 each map to a fixed event id; position 5 or higher logs no event.
		if (position == 0) {
			MobclickAgent.onEvent(activity, "com_mq_tips_sport");
		} else if (position == 1) {
			MobclickAgent.onEvent(activity, "com_mq_tips_yoga");
		} else if (position == 2) {
			MobclickAgent.onEvent(activity, "com_mq_tips_diet");
		} else if (position == 3) {
			MobclickAgent.onEvent(activity, "com_mq_tips_shaping");
		} else if (position == 4) {
			MobclickAgent.onEvent(activity, "com_mq_tips_common_sense");
		}
	}

}
