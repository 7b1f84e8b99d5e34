/*
 * Draws a bar one page wide whose left edge tracks the pager's position plus its scroll offset, so
 * it slides between pages as the pager scrolls. When fades is on, each scroll restores full
 * opacity and an idle pager starts a fade-out.
 */
package com.garbera.mq.widget.viewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar under the tabs of a ViewPager, one page wide, that follows the scrolling. With fades it
 * fades out once the pager rests.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private boolean fades = true;
	private int position;
	private float offset;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF5CB85C);
	}

	public void setFades(boolean fades) {
		this.fades = fades;
		// Cancelling any fade and restoring opacity means a change of mode never leaves the bar
		// half faded.
		animate().cancel();
		setAlpha(1);
	}

	public void setViewPager(ViewPager pager) {
		if (viewPager != null) viewPager.removeOnPageChangeListener(this);
		viewPager = pager;
		pager.addOnPageChangeListener(this);
		position = pager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) return;
		// The content width is split evenly by page count. For example, width 300 with no padding
		// and 3 pages gives 100, and position 0 at offset 0.5 draws the bar from 50 to 150.
		float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) viewPager.getAdapter().getCount();
		float left = getPaddingLeft() + pageWidth * (position + offset);
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.position = position;
		offset = positionOffset;
		if (fades) {
			animate().cancel();
			setAlpha(1);
		}
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		this.position = position;
		offset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (fades && state == ViewPager.SCROLL_STATE_IDLE) {
			// The fade starts 300 ms after the pager settles and lasts 400 ms; the next scroll
			// cancels it.
			animate().alpha(0).setStartDelay(300).setDuration(400);
		}
	}
}
