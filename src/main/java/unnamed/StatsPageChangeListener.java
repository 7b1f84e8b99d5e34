/*
 * Keeps the fragment's other pagers and its title in step with the main pager. When a page is
 * selected, the two sub pagers and the steps pager jump to the same index, and the title bar shows
 * the exercise or diet heading.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garbera.mq.view.fragment.home.RecordFragment;

public class StatsPageChangeListener implements ViewPager.OnPageChangeListener {

    final RecordFragment fragment;

    public StatsPageChangeListener(RecordFragment recordFragment) {
        this.fragment = recordFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        RecordFragment.getSubPagerOne(fragment).setCurrentItem(position);
        RecordFragment.getSubPagerTwo(fragment).setCurrentItem(position);
        RecordFragment.getStepsPager(fragment).setCurrentItem(position);
        // Only positions 0 and 1 change the title; any other index leaves the previous title in
        // place.
        if (position == 0) {
            RecordFragment.getTitleBar(fragment).setTitle("运动");
        } else if (position == 1) {
            RecordFragment.getTitleBar(fragment).setTitle("饮食");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
