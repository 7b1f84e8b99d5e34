/*
 * Lets the user browse tip categories and search tips by keyword. onCreate registers with
 * EventBus, binds views and adapters, sets up the search input, history footer and popup, then
 * loadTipsClasses shows the loading panel and requests the categories through TipNet with
 * tipsCallBack. renderCategories turns tipsClasses into one card each with a cover, name, optional
 * "all" entry and up to three rows of tag views. Searching goes through searchTips, paged ten at a
 * time by onMoreAsked and restarted from zero by onRefresh. The static accessors and setters
 * expose private fields to the listener and callback objects constructed with this.
 */
package com.garbera.mq.view.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.model.TipsClass;
import com.garbera.mq.data.net.TipNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.group.ToGroupEvent;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.diary.KeywordHistoryAdapter;
import com.garbera.mq.view.adapter.discover.TipsAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.TipsClassRefreshClickListener;
import unnamed.TipsClassSearchActionListener;
import unnamed.TipsClassListCallBack;
import unnamed.TipsClassItemClickListener;
import unnamed.TipTagClickListener;
import unnamed.TipsSearchCallBack;
import unnamed.PopupBackdropClickListener;
import unnamed.CollectionClickListener;
import unnamed.PopupDismissOnClickListener;
import unnamed.HideKeyboardFinishListener;
import unnamed.ShowPopupClickListener;
import unnamed.TipsItemClickListener;
import unnamed.SearchSubmitClickListener;
import unnamed.SearchFocusChangeListener;
import unnamed.ClearSearchTextListener;
import unnamed.ClearSearchHistoryListener;
import unnamed.SearchHistoryItemClickListener;
import unnamed.SearchTextWatcher;

public class TipsClassActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

	/**
	 * Request code checked in onActivityResult; a RESULT_OK reply for it closes this screen as
	 * well.
	 */
	public static final int REQUEST_TO_TIP_COLLOCTION = 1;

	/**
	 * Set only through setSearching; onKeyDown reads it to decide whether Back clears the search
	 * or leaves the screen.
	 */
	private boolean inSearchMode = false;

	// 数据
	private int offset = 0;

	private ArrayList<Tip> tips = new ArrayList<Tip>();

	// 父分类
	private ArrayList<TipsClass> tipsClasses = new ArrayList<TipsClass>();
	private LinearLayout categoryContainer;

	// 搜索关键字历史记录
	private ArrayList<KeyWordHistory> keywordHistory = new ArrayList<KeyWordHistory>();
	private KeywordHistoryAdapter keywordHistoryAdapter;
	private ListView keywordListView;
	private View historyFooter;
	private TextView historyHintText;

	// 贴士列表
	private MqSuperListview tipList;

	// Adapter
	private TipsAdapter tipsAdapter;

	// 搜索界面
	private EditText searchInput;
	private TextView searchButton;
	private RelativeLayout overlayLayout;
	private ScrollView suggestScroll;

	// 搜索关键字
	private String keyword;

	private TextView listEmptyText;

	// Popup
	private PopupWindow popupWindow;
	private View popupView;

	/**
	 * While true, onMoreAsked sends no request; only onRefresh and setAllLoaded change it.
	 */
	private boolean noMoreData;

	private LinearLayout resultContainer;
	private RelativeLayout errorLayout;
	private RelativeLayout loadingLayout;

	private ImageView clearSearchButton;

	/**
	 * Created with this during field initialisation and attached to the search input in
	 * initSearchViews.
	 */
	private TextView.OnEditorActionListener editorActionListener = new TipsClassSearchActionListener(
			this);

	/**
	 * Shared by every category request made through loadTipsClasses.
	 */
	private CallBack tipsCallBack = new TipsClassListCallBack(this);

	/**
	 * These static methods read or replace private state on the given instance; the setters return
	 * the value they store.
	 */
	public static String getKeyword(TipsClassActivity activity) {
		return activity.keyword;
	}

	public static PopupWindow getPopupWindow(TipsClassActivity activity) {
		return activity.popupWindow;
	}

	public static TextView getSearchButton(TipsClassActivity activity) {
		return activity.searchButton;
	}

	public static ArrayList<Tip> getTipList(TipsClassActivity activity) {
		return activity.tips;
	}

	public static TipsAdapter getTipsAdapter(TipsClassActivity activity) {
		return activity.tipsAdapter;
	}

	public static String setKeyword(TipsClassActivity activity, String value) {
		activity.keyword = value;
		return value;
	}

	public static void searchTips(TipsClassActivity activity, String keyword, int offset, int size) {
		activity.searchTips(keyword, offset, size);
	}

	public static ScrollView getClassLayout(TipsClassActivity activity) {
		return activity.suggestScroll;
	}

	public static ListView getHistoryLayout(TipsClassActivity activity) {
		return activity.keywordListView;
	}

	public static MqSuperListview getTipsListView(TipsClassActivity activity) {
		return activity.tipList;
	}

	public static ImageView getClearButton(TipsClassActivity activity) {
		return activity.clearSearchButton;
	}

	public static LinearLayout getMainLayout(TipsClassActivity activity) {
		return activity.resultContainer;
	}

	public static RelativeLayout getContentLayout(TipsClassActivity activity) {
		return activity.overlayLayout;
	}

	public static RelativeLayout getErrorView(TipsClassActivity activity) {
		return activity.errorLayout;
	}

	public static RelativeLayout getLoadingView(TipsClassActivity activity) {
		return activity.loadingLayout;
	}

	public static ArrayList<KeyWordHistory> getHistoryList(TipsClassActivity activity) {
		return activity.keywordHistory;
	}

	public static KeywordHistoryAdapter getHistoryAdapter(TipsClassActivity activity) {
		return activity.keywordHistoryAdapter;
	}

	public static TextView getHistoryHint(TipsClassActivity activity) {
		return activity.historyHintText;
	}

	public static TextView getNoDataHint(TipsClassActivity activity) {
		return activity.listEmptyText;
	}

	public static EditText getSearchEdit(TipsClassActivity activity) {
		return activity.searchInput;
	}

	public static ArrayList<TipsClass> getTipsClassList(TipsClassActivity activity) {
		return activity.tipsClasses;
	}

	public static int getLoadedCount(TipsClassActivity activity) {
		return activity.offset;
	}

	/**
	 * setLoadedCount is the only way the paging offset advances; onRefresh only resets it to 0.
	 */
	public static int setLoadedCount(TipsClassActivity activity, int value) {
		activity.offset = value;
		return value;
	}

	public static boolean setAllLoaded(TipsClassActivity activity, boolean value) {
		activity.noMoreData = value;
		return value;
	}

	public static boolean setSearching(TipsClassActivity activity, boolean value) {
		activity.inSearchMode = value;
		return value;
	}

	public static void updateSearchHistory(TipsClassActivity activity) {
		activity.refreshHistory();
	}

	public static void showTipsClasses(TipsClassActivity activity) {
		activity.renderCategories();
	}

	public static void loadData(TipsClassActivity activity) {
		activity.loadTipsClasses();
	}

	/**
	 * Hides only the list's load-more progress indicator; paging state is left unchanged.
	 */
	public static void onLoadFailed(TipsClassActivity activity) {
		activity.tipList.hideMoreProgress();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips_collect);
		// Registration is paired with unregister in onDestroy; onEventMainThread receives events
		// only in between.
		EventBus.getDefault().register(this);
		suggestScroll = (ScrollView) findViewById(R.id.tips_collect_search_suggest_scrollview);
		overlayLayout = (RelativeLayout) findViewById(R.id.tips_collect_overlay);
		errorLayout = (RelativeLayout) findViewById(R.id.retry_layout_list);
		errorLayout.setVisibility(View.GONE);
		errorLayout.setOnClickListener(new TipsClassRefreshClickListener(this));
		resultContainer = (LinearLayout) findViewById(R.id.content_layout_list);
		loadingLayout = (RelativeLayout) findViewById(R.id.tips_collect_loading_layout);
		loadingLayout.setVisibility(View.GONE);
		findViewById(R.id.back_button).setOnClickListener(
				new HideKeyboardFinishListener(this));
		overlayLayout.setOnClickListener(new ShowPopupClickListener(this));
		categoryContainer = (LinearLayout) findViewById(R.id.tips_collection_category_container);
		tipList = (MqSuperListview) findViewById(R.id.tips_collect_list);
		tipList.setOnMoreListener(this);
		tipList.setRefreshListener(this);
		tipList.setRefreshingColor(android.R.color.holo_orange_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_red_light);
		tipList.setOnItemClickListener(new TipsItemClickListener(this));
		// The adapter wraps the same tips list instance that getTipList returns.
		tipsAdapter = new TipsAdapter(this, 0, tips);
		tipList.setAdapter(tipsAdapter);
		// Looked up inside the list widget's own view hierarchy rather than the activity layout.
		listEmptyText = (TextView) tipList
				.findViewById(R.id.tip_search_result_count);

		initSearchViews();
		// initHistoryFooter creates the history adapter and hint text, so refreshHistory can only
		// run after it.
		initHistoryFooter();
		initPopup();

		loadTipsClasses();
	}

	private void initSearchViews() {
		searchInput = (EditText) findViewById(R.id.tips_collect_search_input);
		searchButton = (TextView) findViewById(R.id.tips_collect_search_search_btn);
		searchButton.setOnClickListener(new SearchSubmitClickListener(this));
		searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(
				this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this, null));
		searchInput.setOnEditorActionListener(editorActionListener);
		searchInput.setHint("搜索贴士标题标签");
		clearSearchButton = (ImageView) findViewById(R.id.tips_collect_clean_search_input);
		clearSearchButton.setOnClickListener(new ClearSearchTextListener(this));
	}

	// ------------------ Search history start
	// ----------------------------------//
	private void refreshHistory() {
		// Rebuilds the history list from scratch: a null keyword is treated as empty before
		// querying KeywordHistoryDB for the current user, and the adapter is notified after the
		// new rows are in place.
		keywordHistory.clear();
		if (keyword == null) {
			keyword = "";
		}
		keywordHistory.addAll(KeywordHistoryDB.getTipsClassHistoryByKeyword(
				MqHelper.getUserId(), keyword));
		keywordHistoryAdapter.notifyDataSetChanged();
		// An empty result shows the hot-search hint in the hint colour; any stored entries switch
		// it to the history hint in green.
		if (keywordHistory == null || keywordHistory.size() == 0) {
			historyHintText.setText(R.string.hint_tips_class_search_hot);
			historyHintText.setTextColor(getResources().getColor(
					R.color.text_hint));
		} else {
			historyHintText.setText(R.string.hint_tips_class_search_history);
			historyHintText.setTextColor(getResources().getColor(
					R.color.primary_green));
		}
	}

	private void initHistoryFooter() {
		historyFooter = getLayoutInflater().inflate(
				R.layout.view_tip_collect_keyword_history_footer, null);
		historyHintText = (TextView) historyFooter
				.findViewById(R.id.hint_keyword);
		historyFooter.setOnClickListener(new ClearSearchHistoryListener(this));

		// At onCreate time the history list is still empty, so this first pass takes the
		// hot-search branch.
		if (keywordHistory == null || keywordHistory.size() == 0) {
			historyHintText.setText(R.string.hint_tips_class_search_hot);
			historyHintText.setTextColor(getResources().getColor(
					R.color.text_hint));
		} else {
			historyHintText.setText(R.string.hint_tips_class_search_history);
			historyHintText.setTextColor(getResources().getColor(
					R.color.primary_green));
		}

		// Created over the keywordHistory instance that refreshHistory clears and refills.
		keywordHistoryAdapter = new KeywordHistoryAdapter(this, 0,
				keywordHistory);
		keywordListView = (ListView) findViewById(R.id.tips_collect_search_history);
		// The footer is added before setAdapter because older Android versions reject
		// addFooterView once an adapter is set.
		keywordListView.addFooterView(historyFooter);
		keywordListView.setAdapter(keywordHistoryAdapter);
		keywordListView
				.setOnItemClickListener(new SearchHistoryItemClickListener(this));
	}

	// ------------------ Search history end
	// ----------------------------------//

	private void loadTipsClasses() {
		// Shows only the loading panel and the overlay while the request is in flight; the error
		// panel and result list stay hidden.
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		resultContainer.setVisibility(View.GONE);
		overlayLayout.setVisibility(View.VISIBLE);
		TipNet.getInstance().getTipsClass(tipsCallBack);
	}

	private void renderCategories() {
		// Old cards are removed first, so an empty or null class list leaves the container empty.
		categoryContainer.removeAllViews();
		if (tipsClasses == null || tipsClasses.size() == 0) {
			return;
		}
		// Each class gets its own freshly inflated card, added to the container only after its
		// tags are laid out.
		for (TipsClass tipsClass : tipsClasses) {
			View categoryView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.item_tip_collection_category, null);
			// 分类封面图
			ImageView coverView = (ImageView) categoryView
					.findViewById(R.id.category_cover);
			if (tipsClass.getCover() != null) {
				// The converted address is written back into the TipsClass object held in
				// tipsClasses before it is shown.
				tipsClass.setCover(ParserUtils.toUTF(tipsClass.getCover()));
			}
			// A null cover is passed to the image loader unconverted.
			ImageLoaderManager.getInstance().disPlayImage(coverView,
					tipsClass.getCover());

			// 分类名称
			TextView nameText = (TextView) categoryView
					.findViewById(R.id.category_text);
			nameText.setText(tipsClass.getName());

			// 子分类标签容器
			LinearLayout tagContainer1 = (LinearLayout) categoryView
					.findViewById(R.id.category_tags_row_1);
			LinearLayout tagContainer2 = (LinearLayout) categoryView
					.findViewById(R.id.category_tags_row_2);
			LinearLayout tagContainer3 = (LinearLayout) categoryView
					.findViewById(R.id.category_tags_row_3);
			LinearLayout allClassContainer = (LinearLayout) categoryView
					.findViewById(R.id.category_all_layout);

			// optional 为 2 时隐藏“全部”入口
			if (tipsClass.getOptional() == 2) {
				allClassContainer.setVisibility(View.GONE);
			} else {
				// When optional is not 2 the entry is titled with the class name, tagged as
				// name|id, and a click hands this TipsClass to TipsClassItemClickListener.
				TextView alClassTitle = (TextView) categoryView
						.findViewById(R.id.category_all_title);
				alClassTitle.setText("全部" + tipsClass.getName() + "贴士");
				allClassContainer.setTag(tipsClass.getName() + "|"
						+ tipsClass.get_id());
				allClassContainer
						.setOnClickListener(new TipsClassItemClickListener(
								this, tipsClass));
			}

			// A class with no children list gets a card with empty tag rows.
			ArrayList<String> tags = tipsClass.getChildren();
			if (tags != null) {
				// Tags fill rows left to right: a row holds up to three short tags, or two tags
				// once it contains a long one (over three characters). For example AB, CDEFG, HI,
				// JK, LM puts AB and CDEFG in row 0, which then closes because it has a long tag
				// and two entries, and HI, JK, LM in row 1.
				int currentRow = 0;
				int currentRowCount = 0;
				int longTagCount = 0;
				for (String tag : tags) {
					if (currentRow > 3) {
						break;
					}
					View tagView;
					if (tag.length() > 3) {
						tagView = LayoutInflater.from(getApplicationContext())
								.inflate(
										R.layout.item_tip_collection_category_tag_long,
										null);
						// A long tag never joins a row that already has two tags; it starts the
						// next row instead.
						if (currentRowCount >= 2) {
							currentRow++;
							currentRowCount = 0;
							longTagCount = 0;
						}
						longTagCount++;
					} else {
						tagView = LayoutInflater.from(getApplicationContext())
								.inflate(
										R.layout.item_tip_collection_category_tag_short,
										null);
						// A short tag starts a new row only when the current one already has
						// three.
						if (currentRowCount >= 3) {
							currentRow++;
							currentRowCount = 0;
							longTagCount = 0;
						}
					}

					tagView.setTag(tag);
					tagView.setOnClickListener(new TipTagClickListener(this));

					TextView tagText = (TextView) tagView
							.findViewById(R.id.tag_name);
					tagText.setText(tag);

					// Only rows 0 to 2 have containers; a tag assigned to any later row is
					// inflated but not added, and the row count is not incremented.
					if (currentRow == 0) {
						tagContainer1.addView(tagView);
						currentRowCount++;
					} else if (currentRow == 1) {
						tagContainer2.addView(tagView);
						currentRowCount++;
					} else if (currentRow == 2) {
						tagContainer3.addView(tagView);
						currentRowCount++;
					}
					// Closes the row right after a long tag makes it two entries, or after a
					// second tag joins a row whose first was long.
					if (longTagCount >= 1 && currentRowCount >= 2) {
						currentRow++;
						currentRowCount = 0;
						longTagCount = 0;
					}

				}
			}

			categoryContainer.addView(categoryView);
		}
	}

	private void searchTips(String keyword, int offset, int size) {
		Map<String, String> params = new HashMap<String, String>();
		// The keyword passes through ParserUtils.toUTF before it is sent as word; size and offset
		// go as decimal strings.
		String utfKeyword = ParserUtils.toUTF(keyword);
		params.put("word", utfKeyword);
		params.put("size", "" + size);
		params.put("offset", "" + offset);
		// The callback is built with this request's offset, passed by value, so it stays the same
		// even if the offset field changes before the reply arrives.
		TipNet.getInstance().getTipsByKeyword(params,
				createSearchCallback(offset));
	}

	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore,
			int currentItemPos) {
		// The widget's position arguments are ignored; paging uses the offset field, the current
		// keyword and a fixed page of 10.
		if (!noMoreData) {
			searchTips(keyword, offset, 10);
		}
	}

	@Override
	public void onRefresh() {
		// Resetting both fields before the request restarts paging from the first result and
		// re-enables onMoreAsked.
		offset = 0;
		noMoreData = false;
		searchTips(keyword, offset, 10);
	}

	private CallBack createSearchCallback(int offset) {
		return new TipsSearchCallBack(this, offset);
	}

	private void focusSearchInput() {
		searchInput.requestFocus();
	}

	private void initPopup() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_tip_collect, null);
		// Full-screen and created non-focusable (last argument false).
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		popupView.findViewById(R.id.collect_tip_layout).setOnClickListener(
				new PopupBackdropClickListener(this));
		popupView.findViewById(R.id.popup_collect_tip_layout)
				.setOnClickListener(new CollectionClickListener(this));
		popupView.findViewById(R.id.popup_cancel_layout).setOnClickListener(
				new PopupDismissOnClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_TO_TIP_COLLOCTION
				&& Activity.RESULT_OK == resultCode) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during search clears the input and drops focus, consuming the key so the activity
		// stays open; otherwise default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && inSearchMode) {
			searchInput.setText("");
			searchInput.clearFocus();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed before super.onDestroy so its window is not left attached to a
		// finished activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 收到去圈子事件时关闭当前页面
	 * 
	 * @param event
	 */
	public void onEventMainThread(ToGroupEvent event) {
		// EventBus finds this handler by its name and parameter type and delivers the event on the
		// main thread.
		finish();
	}

}
