package com.garbera.mq.widget.swipelayout.adapters;

/**
 * The served swipe adapter; notifyDatasetChanged is the name this package's callers use.
 */
public abstract class BaseSwipeAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {

	public void notifyDatasetChanged() {
		notifyDataSetChanged();
	}
}
