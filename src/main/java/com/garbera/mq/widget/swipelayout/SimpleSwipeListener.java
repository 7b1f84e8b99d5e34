package com.garbera.mq.widget.swipelayout;

/**
 * Swipe listener with empty callbacks; subclasses override onOpen for this package's SwipeLayout.
 */
public class SimpleSwipeListener extends com.daimajia.swipe.SimpleSwipeListener {

	@Override
	public void onOpen(com.daimajia.swipe.SwipeLayout layout) {
		onOpen((SwipeLayout) layout);
	}

	public void onOpen(SwipeLayout layout) {
	}
}
