/*
 * Moves a LoopViewPager one page with animation, forward or backward according to its auto-scroll
 * flag. It then reposts the pager's auto-scroll task on its handler after 5000 ms.
 */
package unnamed;

import com.garbera.mq.widget.LoopViewPager;

public class LoopViewPagerAutoScroll implements Runnable {

	final LoopViewPager pager;

	public LoopViewPagerAutoScroll(LoopViewPager self) {
		pager = self;
	}

	@Override
	public void run() {
		// With no real pages, nothing moves and nothing is reposted, which stops the cycle.
		if (LoopViewPager.getAdapterWrapperOf(pager).getRealCount() > 0) {
			int current = pager.getCurrentItem();
			if (LoopViewPager.isAutoScrollEnabledOf(pager))
				pager.setCurrentItem(++current % LoopViewPager.getAdapterWrapperOf(pager).getCount(), true);
			else
				pager.setCurrentItem(--current % LoopViewPager.getAdapterWrapperOf(pager).getCount(), true);

			LoopViewPager.getHandlerOf(pager).postDelayed(LoopViewPager.getAutoScrollTaskOf(pager), 5000L);
		}
	}
}
