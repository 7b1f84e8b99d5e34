/*
 * Keeps the collection screen's two tab labels in step with the pager. Page 0 shows the topics tab
 * in white and the tips tab in the secondary color; any other page swaps the two.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.CollectionActivity;

public class CollectionPageChangeListener implements OnPageChangeListener {
	final CollectionActivity activity;
	
	public CollectionPageChangeListener(CollectionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			CollectionActivity.getTopicsTab(activity).setTextColor(
					(activity.getResources().getColor(R.color.white)));
			CollectionActivity.getTipsTab(activity).setTextColor(
					(activity.getResources().getColor(R.color.collect_secondtext_color)));
		} else {
			CollectionActivity.getTipsTab(activity).setTextColor(
					(activity.getResources().getColor(R.color.white)));
			CollectionActivity.getTopicsTab(activity).setTextColor(
					(activity.getResources().getColor(R.color.collect_secondtext_color)));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
