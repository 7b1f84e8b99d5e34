/*
 * Sits between a LoopViewPager's paging callbacks and its public pageChangeListener, converting
 * wrapped positions to real ones before forwarding. When paging settles on the first or last
 * wrapped position, it jumps without animation to the matching real position, keeping the loop
 * seamless. It also sets the pager's auto-scroll direction from the last page change.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garbera.mq.widget.LoopViewPager;

public class LoopViewPagerPageListener implements ViewPager.OnPageChangeListener {

	final LoopViewPager pager;

	public LoopViewPagerPageListener(LoopViewPager self) {
		pager = self;
		// -1 marks that no offset or page has been seen yet.
		lastOffset = -1;
		lastSelectedPage = -1;
	}

	private float lastOffset;
	private float lastSelectedPage;
	private int previousPosition;

	@Override
	public void onPageSelected(int position) {
		int mCurrent = LoopViewPager.getAdapterWrapperOf(pager).toRealPosition(position);
		if (lastSelectedPage != mCurrent) {
			lastSelectedPage = mCurrent;
			if (pager.pageChangeListener != null) {
				pager.pageChangeListener.onPageSelected(mCurrent);
			}
		}

		// Auto-scroll goes forward after a move to a higher real page and backward after a move to
		// a lower one. If the page is unchanged, it goes forward only on page 0. For example,
		// previous 2 and current 3 give forward, while 3 and 3 give backward.
		LoopViewPager.setAutoScrollEnabledOf(pager, mCurrent > previousPosition);
		if (mCurrent == previousPosition)
			LoopViewPager.setAutoScrollEnabledOf(pager, mCurrent == 0);

		previousPosition = mCurrent;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {
		if (LoopViewPager.getAdapterWrapperOf(pager) != null) {
			int realPosition = LoopViewPager.getAdapterWrapperOf(pager).toRealPosition(position);
			// The jump happens only when this callback and the previous one both had zero offset,
			// meaning the scroll has come to rest on an edge position.
			if (positionOffset == 0.0
					&& lastOffset == 0.0
					&& (position == 0 || position == LoopViewPager.getAdapterWrapperOf(pager).getCount() - 1))
				pager.setCurrentItem(realPosition, false);
			position = realPosition;
		}

		lastOffset = positionOffset;

		if (pager.pageChangeListener != null) {
			if (position != LoopViewPager.getAdapterWrapperOf(pager).getRealCount() - 1)
				pager.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			else {
				// On the last real page, a scroll past halfway is reported as resting on page 0,
				// and anything less as the last page with zero offset.
				if (positionOffset > .5)
					pager.pageChangeListener.onPageScrolled(0, 0, 0);
				else
					pager.pageChangeListener.onPageScrolled(position, 0, 0);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (LoopViewPager.getAdapterWrapperOf(pager) != null) {
			int position = LoopViewPager.getSuperCurrentItemOf(pager);
			int realPosition = LoopViewPager.getAdapterWrapperOf(pager).toRealPosition(position);
			if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == LoopViewPager.getAdapterWrapperOf(pager).getCount() - 1))
				pager.setCurrentItem(realPosition, false);
		}
		if (pager.pageChangeListener != null)
			pager.pageChangeListener.onPageScrollStateChanged(state);
	}
}
