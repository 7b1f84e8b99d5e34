/*
 * Turns touch scrolling into a horizontal offset and rebuilds only the visible strip of adapter
 * views on each layout pass. Gestures and flings set mNextX; onLayout clamps it to 0..mMaxX and
 * computes the shift dx from mCurrentX. It then drops children that left the screen into a recycle
 * queue, adds adapter views at either edge, and lays out all of them from mDisplayOffset.
 * mLeftViewIndex and mRightViewIndex track which adapter items are attached. While a fling runs,
 * each pass posts another layout request.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.HorizontalListViewDataObserver;
import unnamed.HorizontalListViewGestureListener;
import unnamed.HorizontalListViewLayoutRunnable;

/**
 * A list that scrolls sideways: it lays out only the adapter's views that are on screen, reuses
 * the ones scrolled off, and scrolls and flings with the finger.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	public ListAdapter mAdapter;
	public int mNextX;
	/**
	 * Adapter index just left of the first child; -1 means item 0 is the first child.
	 */
	private int mLeftViewIndex = -1;
	/**
	 * Adapter index the next view added on the right will come from.
	 */
	private int mRightViewIndex;
	private int mCurrentX;
	/**
	 * Unknown until the last item has been added, so scrolling is unbounded on the right until
	 * then.
	 */
	private int mMaxX = Integer.MAX_VALUE;
	/**
	 * Left edge of the first child, zero or negative.
	 */
	private int mDisplayOffset;
	private Scroller mScroller;
	private GestureDetector mGesture;
	private final Queue<View> mRemovedViewQueue = new LinkedList<View>();
	private OnItemSelectedListener mOnItemSelected;
	private OnItemClickListener mOnItemClicked;
	private OnItemLongClickListener mOnItemLongClicked;
	/**
	 * Set through setDataChanged and cleared by the next onLayout pass, which rebuilds the
	 * children.
	 */
	private boolean mDataChanged;
	private final DataSetObserver mDataObserver = new HorizontalListViewDataObserver(this);
	private final Runnable mRequestLayout = new HorizontalListViewLayoutRunnable(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Shares the instance lock with onLayout and the scroller update in onFling.
	 */
	private synchronized void initView() {
		mLeftViewIndex = -1;
		mRightViewIndex = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		mScroller = new Scroller(getContext());
		mGesture = new GestureDetector(getContext(), new HorizontalListViewGestureListener(this));
	}

	public static int getLeftViewIndex(HorizontalListView view) {
		return view.mLeftViewIndex;
	}

	public static OnItemClickListener getItemClickListener(HorizontalListView view) {
		return view.mOnItemClicked;
	}

	public static OnItemLongClickListener getItemLongClickListener(HorizontalListView view) {
		return view.mOnItemLongClicked;
	}

	public static OnItemSelectedListener getItemSelectedListener(HorizontalListView view) {
		return view.mOnItemSelected;
	}

	public static void setDataChanged(HorizontalListView view, boolean changed) {
		view.mDataChanged = changed;
	}

	/**
	 * Also serves setAdapter, so a new adapter starts from item 0 with no scroll.
	 */
	public static void reset(HorizontalListView view) {
		view.initView();
		view.removeAllViewsInLayout();
		view.requestLayout();
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelected = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClicked = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		mOnItemLongClicked = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) mAdapter.unregisterDataSetObserver(mDataObserver);
		mAdapter = adapter;
		if (adapter != null) adapter.registerDataSetObserver(mDataObserver);
		reset(this);
	}

	@Override
	public void setSelection(int position) {
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		// Views without params default to their own width and the full height of the list.
		if (params == null) params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addViewInLayout(child, viewPos, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) return;
		// Rebuilds from item 0 while keeping the scroll position. With an old mCurrentX of 500,
		// mCurrentX becomes 0 and mNextX 500, so dx is -500: views are added until their right
		// edge passes width + 500, and all are shifted 500 px left.
		if (mDataChanged) {
			int oldCurrentX = mCurrentX;
			initView();
			removeAllViewsInLayout();
			mNextX = oldCurrentX;
			mDataChanged = false;
		}
		if (mScroller.computeScrollOffset()) mNextX = mScroller.getCurrX();
		// The clamps also stop a fling at either end.
		if (mNextX <= 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		}
		if (mNextX >= mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}
		// Scrolling right makes dx negative: mCurrentX 100 and mNextX 160 give -60, and every
		// child moves 60 px left.
		int dx = mCurrentX - mNextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		mCurrentX = mNextX;
		// Keeps the fling animating by running another layout pass on a later frame.
		if (!mScroller.isFinished()) post(mRequestLayout);
	}

	private void fillList(int dx) {
		View last = getChildAt(getChildCount() - 1);
		int rightEdge = last != null ? last.getRight() : 0;
		while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
			View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			// Set when the last item is added: the scroll at which its right edge meets the view's
			// right edge. With mCurrentX 0, rightEdge 1000 and width 400 it is 600.
			if (mRightViewIndex == mAdapter.getCount() - 1) mMaxX = Math.max(0, mCurrentX + rightEdge - getWidth());
			mRightViewIndex++;
		}
		View first = getChildAt(0);
		int leftEdge = first != null ? first.getLeft() : 0;
		// Items put back on the left move mDisplayOffset left by their width, so the first child's
		// slot stays correct.
		while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
			View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			mLeftViewIndex--;
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// A left child whose right edge reaches 0 after the shift is recycled, and its width is
		// added to mDisplayOffset so the remaining children do not jump.
		while (child != null && child.getRight() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mLeftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// Children removed on the right leave mDisplayOffset unchanged, because they are after the
		// first child.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mRightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() == 0) return;
		// The shift is applied once, to the first child's left edge, and each later child starts
		// where the previous one ends.
		mDisplayOffset += dx;
		int left = mDisplayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The gesture detector sees every event, whether or not a child has handled it.
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			// Velocity is negated because a leftward swipe has negative velocityX and must scroll
			// toward higher X, bounded to 0..mMaxX.
			mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	public boolean onDown(MotionEvent e) {
		// A new touch stops a running fling at its current position.
		mScroller.forceFinished(true);
		return true;
	}
}
