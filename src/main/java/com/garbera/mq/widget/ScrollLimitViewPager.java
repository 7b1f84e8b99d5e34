package com.garbera.mq.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that pages only from a horizontal swipe: a mostly vertical move (such as turning a
 * wheel on the page) is left to the page.
 */
public class ScrollLimitViewPager extends ViewPager {

	private float downX;
	private float downY;

	public ScrollLimitViewPager(Context context) {
		super(context);
	}

	public ScrollLimitViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
