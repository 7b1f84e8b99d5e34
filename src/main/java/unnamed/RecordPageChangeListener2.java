package unnamed;

import android.support.v4.view.ViewPager;

import com.garbera.mq.view.fragment.home.RecordFragment;

public class RecordPageChangeListener2 implements ViewPager.OnPageChangeListener {

    final RecordFragment fragment;

    public RecordPageChangeListener2(RecordFragment recordFragment) {
        this.fragment = recordFragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Moves both sub pagers and the steps pager to the page just selected. Page 0 titles the bar
     * 运动 and page 1 titles it 饮食.
     */
    @Override
    public void onPageSelected(int i) {
        RecordFragment.getSubPagerOne(fragment).setCurrentItem(i);
        RecordFragment.getSubPagerTwo(fragment).setCurrentItem(i);
        RecordFragment.getStepsPager(fragment).setCurrentItem(i);
        if (i == 0) {
            RecordFragment.getTitleBar(fragment).setTitle("运动");
        } else if (i == 1) {
            RecordFragment.getTitleBar(fragment).setTitle("饮食");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
