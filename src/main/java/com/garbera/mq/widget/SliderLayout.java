package com.garbera.mq.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The served banner slider, with the hand-off its callers set: while a finger is on the slider, the
 * surrounding pull-to-refresh layout is disabled, so that a sideways swipe pages the banner.
 */
public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

	private SwipeRefreshLayout swipeRefreshLayout;

	public SliderLayout(Context context) {
		super(context);
	}

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (swipeRefreshLayout != null) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				swipeRefreshLayout.setEnabled(false);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				swipeRefreshLayout.setEnabled(true);
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (swipeRefreshLayout != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			swipeRefreshLayout.setEnabled(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
