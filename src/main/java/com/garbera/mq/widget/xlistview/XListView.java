/*
 * Extends ListView with a pull-down header and an optional pull-up footer, both plain text views
 * whose padding stands for how far they are pulled. onTouchEvent grows them during a drag and on
 * release either starts a refresh or load past the threshold and calls the listener, or collapses
 * them. The refreshing and loading flags block further pulls until stopRefresh or stopLoadMore
 * clears them.
 */
package com.garbera.mq.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-down-to-refresh at the top and pull-up-to-load-more at the bottom. Pulling
 * past the threshold and letting go calls the listener; stopRefresh and stopLoadMore end it.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Finger travel is divided by this, so a 90 px drag opens the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;
	private final TextView headerView;
	private final TextView footerView;
	private final int threshold;
	private IXListViewListener listener;
	private boolean headAdded = true;
	private boolean footAdded;
	private boolean refreshing;
	private boolean loading;
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		headerView = hintView(context);
		footerView = hintView(context);
		addHeaderView(headerView, null, false);
		// The header starts collapsed and gone, while the footer is only added by
		// setPullLoadEnable.
		setHeaderHeight(0);
	}

	private TextView hintView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		// Header and footer rows of a ListView need AbsListView layout params.
		view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return view;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		if (enable && !footAdded) {
			footerView.setText("上拉加载更多");
			addFooterView(footerView, null, false);
			footAdded = true;
		} else if (!enable && footAdded) {
			removeFooterView(footerView);
			footAdded = false;
		}
	}

	/** false drops the pull-down header, so the list cannot be refreshed by pulling. */
	public void setIsAddHeadView(boolean add) {
		if (!add && headAdded) {
			removeHeaderView(headerView);
		} else if (add && !headAdded) {
			addHeaderView(headerView, null, false);
		}
		headAdded = add;
	}

	/** false drops the pull-up footer, so more cannot be loaded by pulling. */
	public void setIsAddFootView(boolean add) {
		setPullLoadEnable(add);
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerView.setText("上拉加载更多");
		footerView.setPadding(0, 0, 0, 0);
	}

	private void setHeaderHeight(int height) {
		// Only a height above the threshold shows the release hint, so the call with exactly
		// threshold made while refreshing shows the loading hint.
		headerView.setText(height > threshold ? "松开刷新" : refreshing ? "正在加载..." : "下拉刷新");
		// The height is kept as equal top and bottom padding and read back as twice the top
		// padding, so 101 is stored as 50 and 50 and read back as 100.
		headerView.setPadding(0, height / 2, 0, height / 2);
		headerView.setVisibility(height > 0 ? VISIBLE : GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY < 0) lastY = ev.getRawY();
			float delta = (ev.getRawY() - lastY) / OFFSET_RADIO;
			lastY = ev.getRawY();
			if (headAdded && !refreshing && getFirstVisiblePosition() == 0 && (delta > 0 || headerView.getPaddingTop() > 0)) {
				setHeaderHeight(Math.max(0, headerView.getPaddingTop() * 2 + (int) delta));
				// Keeping the first row selected holds the growing header in view.
				setSelection(0);
			} else if (footAdded && !loading && getLastVisiblePosition() == getCount() - 1
					&& (delta < 0 || footerView.getPaddingBottom() > 0)) {
				// An upward drag has a negative delta, so subtracting it adds to the footer's
				// bottom padding.
				int bottom = Math.max(0, footerView.getPaddingBottom() - (int) delta);
				footerView.setPadding(0, 0, 0, bottom);
				footerView.setText(bottom > threshold ? "松开载入更多" : "上拉加载更多");
			}
			break;
		default:
			// Every other action, such as up or cancel, ends the drag, and lastY of -1 makes the
			// next move start from its own position.
			lastY = -1;
			if (headAdded && !refreshing && headerView.getPaddingTop() * 2 > threshold) {
				refreshing = true;
				// The refreshing header stays open at threshold height until stopRefresh.
				setHeaderHeight(threshold);
				if (listener != null) listener.onRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			if (footAdded && !loading && footerView.getPaddingBottom() > threshold) {
				loading = true;
				footerView.setText("正在加载...");
				footerView.setPadding(0, 0, 0, 0);
				if (listener != null) listener.onLoadMore();
			} else if (!loading) {
				footerView.setPadding(0, 0, 0, 0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
