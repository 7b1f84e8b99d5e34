package unnamed;

import com.garbera.mq.widget.LoopViewPager;

public class LoopViewPagerAutoScroll implements Runnable {

	final LoopViewPager pager;

	public LoopViewPagerAutoScroll(LoopViewPager self) {
		pager = self;
	}

	@Override
	public void run() {
		// With no real pages it neither moves nor reschedules, so the loop stops.
		if (LoopViewPager.getWrapper(pager).getRealCount() > 0) {
			int current = pager.getCurrentItem();
			// The flag picks the direction: forward when set, backward otherwise.
			if (LoopViewPager.isAutoScrollEnabled(pager))
				pager.setCurrentItem(++current % LoopViewPager.getWrapper(pager).getCount(), true);
			else
				pager.setCurrentItem(--current % LoopViewPager.getWrapper(pager).getCount(), true);

			// Reposts the task every 5 seconds while pages exist.
			LoopViewPager.getHandler(pager).postDelayed(LoopViewPager.getAutoScrollTask(pager), 5000L);
		}
	}
}
