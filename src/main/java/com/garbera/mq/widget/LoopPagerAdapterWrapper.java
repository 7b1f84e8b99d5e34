/*
 * Presents a real adapter of n pages as n + 2 inner positions and maps each inner position back to
 * a real one, so inner 0 shows the real last page and inner n + 1 the real first. Creation,
 * destruction and the other pager calls are forwarded to the real adapter. With boundary caching
 * on, the objects destroyed at inner positions 1 and n are parked in a sparse array and handed
 * back by the next instantiateItem for the same inner position; notifyDataSetChanged drops
 * whatever is parked.
 */
package com.garbera.mq.widget;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a PagerAdapter for LoopViewPager: one extra page at each end, a copy of the real last page
 * before the first and of the real first page after the last, so that paging wraps around.
 * With boundary caching the two copies' views are kept instead of destroyed.
 */
public class LoopPagerAdapterWrapper extends PagerAdapter {

	private final PagerAdapter adapter;
	/**
	 * Parked page objects keyed by inner position: filled only by destroyItem and emptied by
	 * instantiateItem or notifyDataSetChanged.
	 */
	private final SparseArray<Object> toDestroy = new SparseArray<Object>();
	private boolean boundaryCaching;

	public LoopPagerAdapterWrapper(PagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void setBoundaryCaching(boolean flag) {
		boundaryCaching = flag;
	}

	@Override
	public void notifyDataSetChanged() {
		// Parked objects are dropped without reaching the real adapter's destroyItem, so no parked
		// page is handed back after the data changes.
		toDestroy.clear();
		super.notifyDataSetChanged();
	}

	/**
	 * Removes the leading extra page and wraps modulo the real count. With 3 real pages, inner 0
	 * gives (0 − 1) % 3 = −1, raised to 2; inner 4 gives 0; inner 1 gives 0. Zero real pages map
	 * to 0, so the modulo never divides by zero.
	 */
	public int toRealPosition(int position) {
		int realCount = getRealCount();
		if (realCount == 0) return 0;
		int realPosition = (position - 1) % realCount;
		if (realPosition < 0) realPosition += realCount;
		return realPosition;
	}

	public int toInnerPosition(int realPosition) {
		return realPosition + 1;
	}

	private int getRealFirstPosition() {
		return 1;
	}

	private int getRealLastPosition() {
		return getRealFirstPosition() + getRealCount() - 1;
	}

	@Override
	public int getCount() {
		return adapter.getCount() + 2;
	}

	public int getRealCount() {
		return adapter.getCount();
	}

	public PagerAdapter getRealAdapter() {
		return adapter;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int realPosition = toRealPosition(position);
		if (boundaryCaching) {
			Object cached = toDestroy.get(position);
			if (cached != null) {
				toDestroy.remove(position);
				return cached;
			}
		}
		return adapter.instantiateItem(container, realPosition);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		int realFirst = getRealFirstPosition();
		int realLast = getRealLastPosition();
		int realPosition = toRealPosition(position);
		// Only inner positions 1 and n are parked; every other position, the two extra pages
		// included, goes to the real adapter under its real position.
		if (boundaryCaching && (position == realFirst || position == realLast)) {
			toDestroy.put(position, object);
		} else {
			adapter.destroyItem(container, realPosition, object);
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		adapter.finishUpdate(container);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}

	@Override
	public void restoreState(Parcelable bundle, ClassLoader classLoader) {
		adapter.restoreState(bundle, classLoader);
	}

	@Override
	public Parcelable saveState() {
		return adapter.saveState();
	}

	@Override
	public void startUpdate(ViewGroup container) {
		adapter.startUpdate(container);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		adapter.setPrimaryItem(container, position, object);
	}
}
