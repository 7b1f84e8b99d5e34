package com.garbera.mq.widget.superlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list with pull-to-refresh and load-more: a ListView inside a SwipeRefreshLayout, a centred
 * progress for the first load, a progress at the bottom while more items load, and an optional
 * footer text shown once the end of the data is reached. Views a layout puts inside it are its
 * empty view.
 */
public class MqSuperListview extends FrameLayout {

	private final SwipeRefreshLayout swipeToRefresh;
	private final ListView list;
	private final ProgressBar progress;
	private final ProgressBar moreProgress;
	private final TextView reachBottomView;
	private final TextView errorView;
	/** How many children the widget makes itself; those a layout puts inside it come after them. */
	private final int ownChildren;

	private ListAdapter adapter;
	private SwipeRefreshLayout.OnRefreshListener refreshListener;
	private OnMoreListener onMoreListener;
	private AbsListView.OnScrollListener onScrollListener;
	private int itemLeftToLoadMore = 10;
	private boolean isLoadingMore;
	private boolean isAllDataLoad;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			isLoadingMore = false;
			progress.setVisibility(GONE);
			moreProgress.setVisibility(GONE);
			swipeToRefresh.setRefreshing(false);
			showEmptyView();
		}
	};

	public MqSuperListview(Context context) {
		this(context, null);
	}

	public MqSuperListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		swipeToRefresh = new SwipeRefreshLayout(context);
		swipeToRefresh.setEnabled(false);
		list = new ListView(context);
		list.setId(android.R.id.list);
		swipeToRefresh.addView(list, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		progress = new ProgressBar(context);
		progress.setVisibility(GONE);
		addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		moreProgress = new ProgressBar(context);
		moreProgress.setVisibility(GONE);
		addView(moreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

		errorView = new TextView(context);
		errorView.setText("加载失败，下拉刷新重试");
		errorView.setVisibility(GONE);
		addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		LinearLayout footer = new LinearLayout(context);
		reachBottomView = new TextView(context);
		reachBottomView.setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		reachBottomView.setPadding(pad, pad, pad, pad);
		reachBottomView.setVisibility(GONE);
		footer.addView(reachBottomView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		list.addFooterView(footer, null, false);
		ownChildren = getChildCount();

		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (onScrollListener != null) onScrollListener.onScrollStateChanged(view, scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int left = totalItemCount - firstVisibleItem - visibleItemCount;
				if ((left == itemLeftToLoadMore || (left == 0 && totalItemCount > visibleItemCount))
						&& !isLoadingMore && !isAllDataLoad && onMoreListener != null && adapter != null) {
					isLoadingMore = true;
					moreProgress.setVisibility(VISIBLE);
					onMoreListener.onMoreAsked(adapter.getCount(), itemLeftToLoadMore, firstVisibleItem);
				}
				if (onScrollListener != null) onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		list.setAdapter(adapter);
		if (adapter != null) adapter.registerDataSetObserver(observer);
		progress.setVisibility(GONE);
		swipeToRefresh.setRefreshing(false);
		showEmptyView();
	}

	/** The views a layout puts inside the list are its empty view: shown only while the adapter has no rows. */
	private void showEmptyView() {
		for (int i = ownChildren; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(adapter == null || adapter.isEmpty() ? VISIBLE : GONE);
		}
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public ListView getList() {
		return list;
	}

	public SwipeRefreshLayout getSwipeToRefresh() {
		return swipeToRefresh;
	}

	public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
		refreshListener = listener;
		swipeToRefresh.setEnabled(true);
		swipeToRefresh.setOnRefreshListener(listener);
	}

	public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
		return refreshListener;
	}

	public void setRefreshEnable(boolean enable) {
		swipeToRefresh.setEnabled(enable);
	}

	public void setRefreshing(boolean refreshing) {
		swipeToRefresh.setRefreshing(refreshing);
	}

	/** The four arguments are colour resource ids. */
	public void setRefreshingColor(int color1, int color2, int color3, int color4) {
		swipeToRefresh.setColorSchemeResources(color1, color2, color3, color4);
	}

	public void setOnMoreListener(OnMoreListener listener) {
		onMoreListener = listener;
	}

	/** max: how many items may be left below the last visible one when more are asked for. */
	public void setupMoreListener(OnMoreListener listener, int max) {
		onMoreListener = listener;
		itemLeftToLoadMore = max;
	}

	public void removeMoreListener() {
		onMoreListener = null;
	}

	public void setLoadingMore(boolean loadingMore) {
		isLoadingMore = loadingMore;
	}

	public void setIsAllDataLoad(boolean allDataLoad) {
		isAllDataLoad = allDataLoad;
	}

	/** false starts over after a reload: load-more is allowed again and the end text hides. */
	public void setIsBottom(boolean bottom) {
		isAllDataLoad = bottom;
		if (!bottom) showReachBottom(false);
	}

	public void hideMoreProgress() {
		hideMoreProgress(true);
	}

	/** stopLoading also ends the pending load-more, so the next scroll to the end asks again. */
	public void hideMoreProgress(boolean stopLoading) {
		moreProgress.setVisibility(GONE);
		if (stopLoading) isLoadingMore = false;
	}

	public void setReachBottomViewText(CharSequence text) {
		reachBottomView.setText(text);
	}

	public void showReachBottom(boolean show) {
		reachBottomView.setVisibility(show ? VISIBLE : GONE);
	}

	public void showLoading() {
		progress.setVisibility(VISIBLE);
	}

	/** Ends the first-load progress and the pull-to-refresh circle. */
	public void hideLoading() {
		progress.setVisibility(GONE);
		swipeToRefresh.setRefreshing(false);
	}

	/** Shows that loading failed, in place of the progress. */
	public void showError() {
		hideLoading();
		hideMoreProgress();
		errorView.setVisibility(VISIBLE);
	}

	public void hideError() {
		errorView.setVisibility(GONE);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		onScrollListener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		list.setOnItemLongClickListener(listener);
	}
}
