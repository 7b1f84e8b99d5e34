package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the antistatic.spinnerwheel picker library, which no registry serves: a small
 * working wheel written for this project. It holds an adapter's items and a current item, draws
 * the visible items around the current one between two selection lines, scrolls on drag and
 * fling, settles on the nearest item, and tells its changed, clicked and scrolling listeners.
 * WheelVerticalView and WheelHorizontalView choose the direction.
 */
public abstract class AbstractWheel extends View {
	private final boolean horizontal;
	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;
	/** How far the drawn items are displaced from their resting place, in pixels. */
	private int offset;
	private boolean scrolling;
	private boolean flinging;
	private int lastScrollPos;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Paint linePaint = new Paint();
	private final List<View> itemViews = new ArrayList<View>();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	/**
	 * The attribute set only reaches View, so visible items and cyclic mode come solely from
	 * setVisibleItems and setCyclic here, whereas the library's wheel constructor also reads them
	 * from the wheel's XML attributes.
	 */
	protected AbstractWheel(Context context, AttributeSet attrs, boolean horizontal) {
		super(context, attrs);
		this.horizontal = horizontal;
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				startScrolling();
				moveItems(-Math.round(AbstractWheel.this.horizontal ? dx : dy), true);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				startScrolling();
				lastScrollPos = 0;
				flinging = true;
				int velocity = Math.round(AbstractWheel.this.horizontal ? vx : vy);
				scroller.fling(0, 0, AbstractWheel.this.horizontal ? velocity : 0,
						AbstractWheel.this.horizontal ? 0 : velocity,
						-0x7FFFFFF, 0x7FFFFFF, -0x7FFFFFF, 0x7FFFFFF);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int size = getItemSize();
				float pos = (AbstractWheel.this.horizontal ? e.getX() : e.getY()) - getCenterStart() - offset;
				int index = currentItem + (int) Math.floor(pos / size);
				if (cyclic) {
					index = wrap(index);
				}
				if (index >= 0 && index < getItemsCount()) {
					for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
						listener.onItemClicked(AbstractWheel.this, index);
					}
				}
				return true;
			}
		});
		// The selected cell is marked by two fixed grey lines, two pixels wide, drawn at its
		// leading and trailing edges. The library instead draws its selection divider from a
		// drawable that a layout or style can replace.
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		itemViews.clear();
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		offset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Makes index the current item and tells the changed listeners. An index out of range wraps on
	 * a cyclic wheel and is ignored otherwise. With animated, the items glide to the new place.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = wrap(index);
		}
		if (index == currentItem) {
			return;
		}
		if (animated) {
			int shift = index - currentItem;
			if (cyclic && Math.abs(shift) > count / 2) {
				shift += shift > 0 ? -count : count;
			}
			int limit = visibleItems / 2 + 1;
			offset += Math.max(-limit, Math.min(limit, shift)) * getItemSize();
			setCurrent(index);
			glide();
		} else {
			offset = 0;
			setCurrent(index);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int wrap(int index) {
		int count = getItemsCount();
		return count == 0 ? 0 : ((index % count) + count) % count;
	}

	private void setCurrent(int index) {
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	private int getAxisLength() {
		return horizontal ? getWidth() - getPaddingLeft() - getPaddingRight()
				: getHeight() - getPaddingTop() - getPaddingBottom();
	}

	private int getItemSize() {
		int length = getAxisLength();
		return Math.max(1, length > 0 ? length / visibleItems : 40);
	}

	/**
	 * Where the current item's leading edge rests: in the middle cell, or with an even count in the
	 * one before the middle, so that the visible cells meet the wheel's edges and none is cut.
	 */
	private int getCenterStart() {
		int size = getItemSize();
		return (horizontal ? getPaddingLeft() : getPaddingTop()) + (getAxisLength() - visibleItems * size) / 2
				+ (visibleItems - 1) / 2 * size;
	}

	/** Moves the items by delta pixels; with shiftItems the current item follows the movement. */
	private void moveItems(int delta, boolean shiftItems) {
		offset += delta;
		int size = getItemSize();
		while (shiftItems && Math.abs(offset) >= size) {
			int next = currentItem + (offset > 0 ? -1 : 1);
			if (cyclic) {
				next = wrap(next);
			} else if (next < 0 || next >= getItemsCount()) {
				offset = 0;
				scroller.forceFinished(true);
				break;
			}
			offset += offset > 0 ? -size : size;
			setCurrent(next);
		}
		invalidate();
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	/** Commits the nearest item and lets the items glide to rest on it. */
	private void settle() {
		int size = getItemSize();
		if (offset > size / 2 || offset < -size / 2) {
			int next = currentItem + (offset > 0 ? -1 : 1);
			if (cyclic || (next >= 0 && next < getItemsCount())) {
				offset += offset > 0 ? -size : size;
				setCurrent(cyclic ? wrap(next) : next);
			}
		}
		glide();
	}

	/** Lets the drawn items glide back to rest. */
	private void glide() {
		flinging = false;
		lastScrollPos = 0;
		scroller.forceFinished(true);
		if (offset == 0) {
			finishScrolling();
			return;
		}
		scroller.startScroll(0, 0, horizontal ? -offset : 0, horizontal ? 0 : -offset, 300);
		invalidate();
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (!scroller.computeScrollOffset()) {
			return;
		}
		int pos = horizontal ? scroller.getCurrX() : scroller.getCurrY();
		moveItems(pos - lastScrollPos, flinging);
		lastScrollPos = pos;
		if (scroller.isFinished()) {
			if (flinging) {
				settle();
			} else {
				offset = 0;
				finishScrolling();
			}
		} else {
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scroller.forceFinished(true);
			flinging = false;
		}
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
			if (!handled || scrolling) {
				settle();
			}
		}
		return true;
	}

	/** An item's view; one made without a parent gets layout params, which a text view reads when its text changes. */
	private View item(int index, View convertView) {
		View view = viewAdapter.getItem(index, convertView, null);
		if (view != null && view.getLayoutParams() == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return view;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int itemWidth = 0;
		int itemHeight = 0;
		if (getItemsCount() > 0) {
			View sample = item(currentItem, itemViews.isEmpty() ? null : itemViews.get(0));
			if (sample != null) {
				sample.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				itemWidth = sample.getMeasuredWidth();
				itemHeight = sample.getMeasuredHeight();
			}
		}
		int width = (horizontal ? itemWidth * visibleItems : itemWidth) + getPaddingLeft() + getPaddingRight();
		int height = (horizontal ? itemHeight : itemHeight * visibleItems) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int size = getItemSize();
		int centerStart = getCenterStart();
		int reach = visibleItems / 2 + 1 + Math.abs(offset) / size;
		int crossLength = horizontal ? getHeight() : getWidth();
		int used = 0;
		for (int i = -reach; i <= reach; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = wrap(index);
			} else if (index < 0 || index >= count) {
				continue;
			}
			View view = item(index, used < itemViews.size() ? itemViews.get(used) : null);
			if (view == null) {
				continue;
			}
			if (used < itemViews.size()) {
				itemViews.set(used, view);
			} else {
				itemViews.add(view);
			}
			used++;
			int w = horizontal ? size : crossLength;
			int h = horizontal ? crossLength : size;
			view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			view.layout(0, 0, w, h);
			int start = centerStart + i * size + offset;
			canvas.save();
			canvas.translate(horizontal ? start : 0, horizontal ? 0 : start);
			view.draw(canvas);
			canvas.restore();
		}
		if (horizontal) {
			canvas.drawLine(centerStart, 0, centerStart, getHeight(), linePaint);
			canvas.drawLine(centerStart + size, 0, centerStart + size, getHeight(), linePaint);
		} else {
			canvas.drawLine(0, centerStart, getWidth(), centerStart, linePaint);
			canvas.drawLine(0, centerStart + size, getWidth(), centerStart + size, linePaint);
		}
	}
}
