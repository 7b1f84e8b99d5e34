/*
 * Keeps the picker's tabs in step with its pager: each time a page is selected, the new page index
 * is passed to the activity to update the tabs, while scroll progress and scroll state changes are
 * ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garbera.mq.view.activity.sport.SportPickerActivity;

public class SportPickerPageChangeListener implements ViewPager.OnPageChangeListener 
{

	final SportPickerActivity activity;

	public SportPickerPageChangeListener(final SportPickerActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		/* Do nothing */
	}

	@Override
	public void onPageSelected(int position)
	{
		SportPickerActivity.updateTabsFor(this.activity, position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		/* Do nothing */
	}

	
}
