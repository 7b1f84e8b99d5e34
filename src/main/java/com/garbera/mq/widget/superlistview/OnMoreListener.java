package com.garbera.mq.widget.superlistview;

/**
 * Called by MqSuperListview when the list is scrolled near its end and more items may be loaded.
 */
public interface OnMoreListener {
	void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos);
}
