/*
 * Scrolls itself vertically between 0 and the top view's height to hide or show the top view.
 * onMeasure makes the pager as tall as the layout minus the indicator, so with the top view fully
 * hidden the indicator and pager fill it. onInterceptTouchEvent takes a vertical drag only when
 * the layout itself should move, onTouchEvent scrolls it and flings through the OverScroller that
 * computeScroll advances, and scrollTo clamps every position and enables refresh only at 0.
 */
package com.garbera.mq.widget.sticklayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.garbera.mq.R;

/**
 * A top view, a tab indicator and a ViewPager stacked vertically. Scrolling up first slides the
 * top view away until the indicator sticks at the top; scrolling down brings it back once the
 * current page is at its own top. Pull-to-refresh is allowed only while the top view shows whole.
 */
public class StickyNavLayout extends LinearLayout {

	private View topView;
	private View navView;
	private View viewPager;
	/**
	 * The scroll range, read from the top view when the layout's size changes.
	 */
	private int topViewHeight;
	private SwipeRefreshLayout swipeRefreshLayout;
	private final OverScroller scroller;
	private final int touchSlop;
	private final int minimumVelocity;
	private final int maximumVelocity;
	private VelocityTracker velocityTracker;
	private float lastY;
	private boolean dragging;

	public StickyNavLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		scroller = new OverScroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public void setMySwipeRefreshLayout(SwipeRefreshLayout layout) {
		swipeRefreshLayout = layout;
	}

	/** Whether the top view shows whole (nothing scrolled away). */
	public boolean isCurrentTop() {
		return getScrollY() == 0;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The three children are looked up by id once inflation finishes; without them the pager
		// sizing is skipped and the scroll range is 0.
		topView = findViewById(R.id.id_stickynavlayout_topview);
		navView = findViewById(R.id.id_stickynavlayout_indicator);
		viewPager = findViewById(R.id.id_stickynavlayout_viewpager);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (viewPager != null && navView != null) {
			ViewGroup.LayoutParams params = viewPager.getLayoutParams();
			int height = getMeasuredHeight() - navView.getMeasuredHeight();
			// A second measure pass runs only when the pager's height actually changed, so a
			// steady size costs one pass.
			if (params.height != height) {
				params.height = height;
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		topViewHeight = topView == null ? 0 : topView.getMeasuredHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			if (Math.abs(dy) > touchSlop) {
				// Finger moving up while the top view still shows hides it; finger moving down
				// while it is partly hidden shows it, but only once the visible page cannot scroll
				// further up itself.
				boolean hiding = dy < 0 && getScrollY() < topViewHeight;
				boolean showing = dy > 0 && getScrollY() > 0 && !canScrollUp(currentPage());
				if (hiding || showing) {
					dragging = true;
					// lastY is reset so onTouchEvent measures the next move from the point where
					// this layout took over.
					lastY = ev.getY();
					return true;
				}
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch stops a running fling so the finger takes control at once.
			if (!scroller.isFinished()) scroller.abortAnimation();
			lastY = event.getY();
			// Returning true claims the gesture so the following move and up events arrive here.
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			if (!dragging && Math.abs(dy) > touchSlop) dragging = true;
			if (dragging) {
				// The sign is flipped: a finger moving up 20 px gives dy -20 and scrolls 20 px
				// further, hiding more of the top view.
				scrollBy(0, (int) -dy);
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Velocity in pixels per second, capped at the system maximum; the fling is bounded to
			// the same 0 to topViewHeight range.
			velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
			int velocityY = (int) velocityTracker.getYVelocity();
			if (Math.abs(velocityY) > minimumVelocity) {
				scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, topViewHeight);
				invalidate();
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void scrollTo(int x, int y) {
		// Clamped for drags and flings alike: with a 300 px top view, a request for 350 scrolls to
		// 300 and one for -10 to 0.
		y = Math.max(0, Math.min(y, topViewHeight));
		if (y != getScrollY()) super.scrollTo(x, y);
		// Runs even when the position is unchanged, so refresh is enabled exactly while the top
		// view shows whole.
		if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(y == 0);
	}

	@Override
	public void computeScroll() {
		// Called during drawing; invalidate keeps frames coming until the fling is done.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			invalidate();
		}
	}

	/** The page of the ViewPager that is on screen now. */
	private View currentPage() {
		if (!(viewPager instanceof ViewGroup)) return null;
		ViewGroup pager = (ViewGroup) viewPager;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// The page whose left edge equals the pager's scroll offset is the one aligned on
			// screen; in the middle of a swipe none matches and null is returned.
			if (child.getLeft() == pager.getScrollX()) return child;
		}
		return null;
	}

	private static boolean canScrollUp(View view) {
		// Searches the view and its descendants: if any visible one can still scroll up, the page
		// is not at its top and the top view must not come back yet.
		if (view == null || view.getVisibility() != VISIBLE) return false;
		if (view.canScrollVertically(-1)) return true;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (canScrollUp(group.getChildAt(i))) return true;
			}
		}
		return false;
	}
}
