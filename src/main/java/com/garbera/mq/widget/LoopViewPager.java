/*
 * Wraps a caller's PagerAdapter in a LoopPagerAdapterWrapper and converts every position between
 * the caller's real index and the wrapper's inner index. Each constructor registers an internal
 * page listener and, through reflection, installs a FixSpeedScroller that uses a quartic ease-out
 * interpolator. A Handler runs an auto-scroll task after a five second delay; a touch down cancels
 * it and a touch up schedules it again. The static accessors give private state to the listener
 * and auto-scroll helpers, which are built with this pager. setAdapter must run before
 * setCurrentItem(int, boolean), because that method dereferences the wrapper.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.garbera.mq.util.LogUtils;

import java.lang.reflect.Field;

import unnamed.LoopViewPagerAutoScroll;
import unnamed.LoopViewPagerPageListener;
import unnamed.QuartEaseOutInterpolator;

public class LoopViewPager extends ViewPager {
	private static final String logTag = LogUtils.makeLogTag(LoopViewPager.class);

	/**
	 * Delay in milliseconds before the auto-scroll task is posted, used both by Start and after
	 * each touch up.
	 */
	private static final long AUTO_SCROLL_TIME_INTERVAL = 5000L;

	private static final Interpolator SCROLL_INTERPOLATOR = new QuartEaseOutInterpolator();

	private LoopPagerAdapterWrapper adapterWrapper;
	/**
	 * Kept on the pager so that a value set before setAdapter is still applied to the wrapper
	 * created later.
	 */
	private boolean boundaryCaching = true;
	
	private Handler handler = new Handler();
	private boolean autoScrollEnabled = true;
	private Runnable autoScrollTask = new LoopViewPagerAutoScroll(this);
	
	private OnPageChangeListener internalPageChangeListener = new LoopViewPagerPageListener(this);
	public OnPageChangeListener pageChangeListener;
	

	public LoopViewPager(Context context) {
		super(context);
		 setupFixSpeedScroller();
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		 setupFixSpeedScroller();
	}

	/**
	 * Converts an inner position to a real one by shifting it down by one and wrapping it. With
	 * count 3, inner 0 becomes -1 and then 2, inner 1 becomes 0, and inner 4 becomes 3 and then 0.
	 * A count of zero throws ArithmeticException for any position of 1 or more.
	 */
	public static int toRealPosition(int position, int count) {
		position = position - 1;
		if (position < 0) {
			position += count;
		} else {
			position = position % count;
		}
		return position;
	}

	public void setBoundaryCaching(boolean flag) {
		boundaryCaching = flag;
		if (adapterWrapper != null) {
			adapterWrapper.setBoundaryCaching(flag);
		}
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// A new wrapper replaces any earlier one and takes the stored boundary caching flag before
		// ViewPager sees it; the wrapper then converts the jump to real item 0 into its inner
		// position.
		adapterWrapper = new LoopPagerAdapterWrapper(adapter);
		adapterWrapper.setBoundaryCaching(boundaryCaching);
		super.setAdapter(adapterWrapper);
		setCurrentItem(0, false);
	}

	@Override
	public PagerAdapter getAdapter() {
		// When no adapter has been set, the wrapper is null and null is returned; otherwise the
		// caller's unwrapped adapter comes back, never the wrapper.
		return adapterWrapper != null ? adapterWrapper.getRealAdapter() : adapterWrapper;
	}

	@Override
	public int getCurrentItem() {
		// Reports the real position, and returns 0 before any adapter is set.
		return adapterWrapper != null ? adapterWrapper.toRealPosition(super.getCurrentItem()) : 0;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(adapterWrapper.toInnerPosition(item), smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		// Does nothing when the pager is already on the item; otherwise it always scrolls
		// smoothly.
		if (getCurrentItem() != item) {
			setCurrentItem(item, true);
		}
	}
	
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// Only stores the listener and does not call super, so the internal listener registered
		// with ViewPager stays in place.
		pageChangeListener = listener;
	}
	
	/**
	 * 注册内部翻页监听，并通过反射把 ViewPager 的 Scroller 换成 FixSpeedScroller
	 */
	private void setupFixSpeedScroller() {
		// Registered through super, so later calls to the overridden setOnPageChangeListener
		// cannot replace it.
		super.setOnPageChangeListener(internalPageChangeListener);

		try {
			// Looks up ViewPager's private fields by name; if either one is missing, the error is
			// logged and the default scroller is kept.
			Field scrollerField = ViewPager.class.getDeclaredField("m");
			scrollerField.setAccessible(true);
			Field flingDistanceField = ViewPager.class.getDeclaredField("d");
			flingDistanceField.setAccessible(true);

			FixSpeedScroller scroller = new FixSpeedScroller(getContext(), SCROLL_INTERPOLATOR);
			scrollerField.set(this, scroller);
		} catch (NoSuchFieldException e) {
			LogUtils.LOGE(logTag, e.getMessage());
		} catch (IllegalArgumentException e) {
			LogUtils.LOGE(logTag, e.getMessage());
		} catch (IllegalAccessException e) {
			LogUtils.LOGE(logTag, e.getMessage());
		} catch (Exception e) {
			LogUtils.LOGE(logTag, e.getMessage());
		}
	}

	public void Stop() {
		if (this.handler != null) {
			// Removes every pending post of the auto-scroll task.
			handler.removeCallbacks(this.autoScrollTask);
		}
	}

	public void Start() {
		// Posts the task once, five seconds from now; calling Start twice without Stop leaves two
		// posts pending.
		handler.postDelayed(this.autoScrollTask, AUTO_SCROLL_TIME_INTERVAL);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A finger down cancels any pending auto-scroll and a finger up posts it again after the
		// interval; in both cases the event still goes on to the normal ViewPager handling.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (handler != null) {
				handler.removeCallbacks(autoScrollTask);
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			handler.postDelayed(autoScrollTask, AUTO_SCROLL_TIME_INTERVAL);
		}
		return super.dispatchTouchEvent(ev);		
	}

	public static LoopPagerAdapterWrapper getAdapterWrapperOf(LoopViewPager pager) {
		return pager.adapterWrapper;
	}

	/**
	 * Returns the value it was given, not the previous value.
	 */
	public static boolean setAutoScrollEnabledOf(LoopViewPager pager, boolean enabled) {
		pager.autoScrollEnabled = enabled;
		return enabled;
	}

	public static boolean isAutoScrollEnabledOf(LoopViewPager pager) {
		return pager.autoScrollEnabled;
	}

	public static Runnable getAutoScrollTaskOf(LoopViewPager pager) {
		return pager.autoScrollTask;
	}

	public static Handler getHandlerOf(LoopViewPager pager) {
		return pager.handler;
	}

	/**
	 * Lets helpers outside the class read the inner position without the real-position conversion.
	 */
	public static int getSuperCurrentItemOf(LoopViewPager pager) {
		return pager.getSuperCurrentItem();
	}

	// 返回 ViewPager 内部（包装后）的位置，不做真实位置换算
	private int getSuperCurrentItem() {
		return super.getCurrentItem();
	}
	
}
