package com.garbera.mq.widget.swipe.adapters;

import android.widget.AdapterView;

/**
 * The served swipe adapter plus the item click listener that the rows' SwipeLayouts report to.
 */
public abstract class BaseSwipeAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {

	protected AdapterView.OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}
}
