/*
 * Forwards each page the ViewPager selects to FoodPickerActivity.dispatchSelectTab, so the tab row
 * follows swipes. The scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * The tabs follow the pager's selected page: 0 search, 1 recent, 2 custom.
 */
public class PagePageChangeListener implements ViewPager.OnPageChangeListener {
	final FoodPickerActivity activity;

	public PagePageChangeListener(FoodPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// position is passed unchanged, so the page order has to match the tab indices.
		FoodPickerActivity.dispatchSelectTab(activity, position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
