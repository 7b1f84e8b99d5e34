/*
 * Runs an Android screen where the user picks foods and gram amounts from three pages in a
 * ViewPager: paged search results (hot recommendations or a keyword search), recent foods built
 * from stored history, and custom foods. selectedFoods is the shared state. It is seeded from the
 * "foods" intent extra and copied into originalFoods for later comparison. Its grams are copied
 * onto matching list rows by markSelectedGrams, it is edited through a popup number pad via
 * inputCalorie, keyClickedIndex and updateFood, and it is returned on exit. Search requests go out
 * through FoodsNet with a SearchCallBack, and the response comes back through
 * dispatchSearchResponse to handleSearchResponse. The static accessors at the end let the listener
 * and task classes read and change the activity's private fields. onCreate must create the lists,
 * adapters and views before initHistory, initSearchBox, initKeyboardPopup and reloadAll run,
 * because those methods use them.
 */
package com.garbera.mq.view.activity.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.model.Food;
import com.garbera.mq.data.model.FoodNet;
import com.garbera.mq.data.net.FoodsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.NumUntils;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;
import com.garbera.mq.view.adapter.ViewPagerAdapter;
import com.garbera.mq.view.adapter.diary.KeywordHistoryAdapter;
import com.garbera.mq.view.adapter.food.FoodItemAdapter;
import com.garbera.mq.view.adapter.food.FoodItemAdapter.addFoodListener;
import com.garbera.mq.view.adapter.food.KeyboardGridAdapter;
import com.garbera.mq.view.adapter.food.KeyboardGridAdapter.KeyClickListener;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.SearchEditorActionListener;
import unnamed.ClearSearchClickListener;
import unnamed.CustomListItemClickListener;
import unnamed.HistoryFooterClickListener;
import unnamed.HistoryItemClickListener;
import unnamed.SearchCallBack;
import unnamed.SearchListItemClickListener;
import unnamed.RecentListItemClickListener;
import unnamed.PagePageChangeListener;
import unnamed.BottomBarClickListener;
import unnamed.PopupCancelClickListener;
import unnamed.PopupConfirmClickListener;
import unnamed.CancelClickListener;
import unnamed.FoodPickerSearchFocusListener;
import unnamed.RecentFoodsTask;
import unnamed.FoodPickerTextWatcher;

/**
 * Implements the item adapter's add callback (inputCalorie), the number pad's key callback
 * (keyClickedIndex) and the list's load-more callback (onMoreAsked). Clicks on tabs, top buttons
 * and create rows all arrive at onClick.
 */
public class FoodPickerActivity extends BaseActivity implements
		OnClickListener, addFoodListener, KeyClickListener,
		OnMoreListener

{
	private static final String logTag = LogUtils
			.makeLogTag(FoodPickerActivity.class);
	// lists
	private ListView customList, recentList, historyList;
	/**
	 * Search page list; its inner ListView, reached through getList(), carries the create-food
	 * header row.
	 */
	private MqSuperListview searchListView;
	/**
	 * All three adapters are built with the activity as their add listener, so a tap on any row's
	 * add button reaches inputCalorie.
	 */
	private FoodItemAdapter searchAdapter, recentAdapter, customAdapter;
	private KeywordHistoryAdapter historyAdapter;
	// list data
	private ArrayList<PendingFood> selectedFoods = new ArrayList<PendingFood>();
	/**
	 * Snapshot of the foods passed in on entry, made as separate objects so that later gram edits
	 * in selectedFoods do not change it; hasSelectionChanged compares against it.
	 */
	private ArrayList<PendingFood> originalFoods = new ArrayList<PendingFood>();
	/**
	 * Rows of the search page; paging offsets are derived from its size, and it is cleared
	 * whenever the search is reset or a keyword search starts.
	 */
	private ArrayList<PendingFood> searchResults = new ArrayList<PendingFood>();
	/**
	 * Rows of the recent page, refilled by reloadRecent from the stored food history.
	 */
	private ArrayList<PendingFood> recentFoods = new ArrayList<PendingFood>();
	private ArrayList<PendingFood> customFoods = new ArrayList<PendingFood>();
	/**
	 * Keyword history rows shown in historyList, refilled by reloadKeywordHistory with entries
	 * that match the current keyword.
	 */
	private ArrayList<KeyWordHistory> keywordHistory = new ArrayList<KeyWordHistory>();
	/**
	 * Number of items requested per search or recommendation page.
	 */
	private int pageSize = 10;
	/**
	 * Set to 2 by resetSearch and changed from outside through setSearchMode; onMoreAsked uses it
	 * to choose which request to send.
	 */
	private int searchMode = 2;
	/**
	 * Becomes true when a page after the first comes back empty, which stops onMoreAsked from
	 * sending more requests; resetSearch clears it.
	 */
	private boolean noMoreData = false;
	// == 1 显式搜索 == 2 热门推荐
	private LayoutInflater inflater;
	/**
	 * Read once in onCreate and used for every local database query in this screen.
	 */
	private String userId;
	/**
	 * View the number-pad popup is shown against, at the bottom.
	 */
	private LinearLayout popupAnchor;
	private View bottomBar;
	// key board popup
	private PopupWindow keyboardPopup;
	private View keyboardView;
	private KeyboardGridAdapter keyboardAdapter;
	private EditText gramEdit;
	/**
	 * Food whose gram amount is being edited, set by inputCalorie and read by the popup listeners
	 * through getSelectedFood.
	 */
	private Food selectedFood;
	/**
	 * List position of selectedFood within its page, used later to find the row view to refresh.
	 */
	private int selectedIndex;
	private TextView countBadge, doneText, listText;
	// selected foods summary bar
	private TextView countText, totalCaloryText;
	// pager for recent, search and custom foods
	private ViewPager pager;
	private ViewPagerAdapter pagerAdapter;
	private View searchPage, recentPage, customPage;
	private TextView tabSearch, tabRecent, tabCustom;
	// search box
	private EditText searchEdit;
	private TextView cancelText;
	// search headerview params
	private LinearLayout createLayout;
	private View historyFooter, createHeader;
	private TextView historyTitle, searchTipText;
	private ImageView clearButton;

	/**
	 * Current search text. It starts empty so that reloadKeywordHistory and searchFoods never
	 * receive null, and it is also passed as the default name when creating a food from the search
	 * header.
	 */
	private String keyword = "";
	/**
	 * One shared listener instance handles the search field's keyboard action key.
	 */
	private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(
			this);
	/**
	 * Kept up to date by the search field's focus listener; while true, the back key clears the
	 * search instead of leaving the screen.
	 */
	private boolean searchFocused = false;
	/**
	 * Subtracted from the current result count when building a request offset. onModeChanged sets
	 * it right after clearing searchResults, so a keyword search counts its offset from 0.
	 */
	private int searchOffsetBase;
	// empty views
	private View customEmptyView, recentEmptyView;
	/**
	 * Shown by resetSearch while the recommendation request is in flight and dismissed at the end
	 * of handleSearchResponse, whatever the result.
	 */
	private MqLoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recent_food);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		userId = MqHelper.getUserId();

		// Any foods already chosen are passed in under "foods"; with no extra, selectedFoods stays
		// empty.
		Intent mIntent = getIntent();
		if (mIntent != null) {
			if (mIntent
					.<PendingFood> getParcelableArrayListExtra("foods") != null) {
				selectedFoods
						.addAll(mIntent
								.<PendingFood> getParcelableArrayListExtra("foods"));
			}
		}
		// Taken after selectedFoods is filled and before any edit, so originalFoods reflects the
		// state on entry.
		originalFoods.addAll(copyFoods(selectedFoods));
		if (loadingDialog == null) {
			loadingDialog = new MqLoadingDialog(this);
		}

		// 固有控件
		tabSearch = (TextView) findViewById(R.id.tab_search);
		tabRecent = (TextView) findViewById(R.id.tab_recent);
		tabCustom = (TextView) findViewById(R.id.tab_custom);
		tabSearch.setOnClickListener(this);
		tabRecent.setOnClickListener(this);
		tabCustom.setOnClickListener(this);
		// 食物列表adapters
		searchAdapter = new FoodItemAdapter(this, 0,
				searchResults, this);
		// Each adapter wraps its backing list directly, so clearing or adding to that list
		// followed by notifyDataSetChanged updates the page.
		recentAdapter = new FoodItemAdapter(this, 0, recentFoods, this);
		customAdapter = new FoodItemAdapter(this, 0, customFoods, this);
		// 搜索页面初始化
		searchPage = inflater.inflate(R.layout.page_food_search, null);
		searchListView = (MqSuperListview) searchPage
				.findViewById(R.id.food_list);
		// Must follow the assignment of searchListView, because the header is attached to its
		// inner list.
		initSearchHeader();
		searchListView.setAdapter(searchAdapter);
		searchListView.setOnMoreListener(this);
		searchListView.setOnItemClickListener(new SearchListItemClickListener(
				this));
		// 常吃食物初始化
		recentPage = inflater.inflate(R.layout.page_food_recent, null);
		recentList = (ListView) recentPage.findViewById(R.id.food_list);
		recentList.setAdapter(recentAdapter);
		recentList
				.setOnItemClickListener(new RecentListItemClickListener(this));
		// The empty view stays hidden until reloadRecent finds no history.
		recentEmptyView = recentPage.findViewById(R.id.empty_view);
		recentEmptyView.setVisibility(View.GONE);
		((TextView) recentEmptyView.findViewById(R.id.empty_text))
				.setText("还没有添加过食物哦");
		// 自定义页面初始化
		customPage = inflater.inflate(R.layout.page_food_custom, null);
		customList = (ListView) customPage.findViewById(R.id.food_list);
		// Must run after customList is assigned; it adds the create header and item click listener
		// to that list.
		initCustomPage();
		customList.setAdapter(customAdapter);
		((TextView) customPage.findViewById(R.id.empty_text))
				.setText("还没自定义信息哦，快去创建吧~");

		// viewPager绑定
		pager = (ViewPager) findViewById(R.id.food_pager);
		// Page order fixes the indices used throughout: 0 is search, 1 is recent, 2 is custom.
		ArrayList<View> pagerViews = new ArrayList<View>();
		pagerViews.add(searchPage);
		pagerViews.add(recentPage);
		pagerViews.add(customPage);
		pagerAdapter = new ViewPagerAdapter(pagerViews);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PagePageChangeListener(this));
		// The limit equals the page count, so all three pages stay attached and keep their rows
		// while the user switches tabs.
		pager.setOffscreenPageLimit(pagerViews.size());
		// Highlights the search tab to match the pager's starting page.
		selectTab(0);

		// 顶部操作
		countBadge = (TextView) findViewById(R.id.count);
		doneText = (TextView) findViewById(R.id.done);
		doneText.setOnClickListener(this);
		listText = (TextView) findViewById(R.id.view_list);
		listText.setOnClickListener(this);
		findViewById(R.id.to_favorite).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		// 底部操作
		bottomBar = findViewById(R.id.bottom_bar);
		bottomBar.setOnClickListener(new BottomBarClickListener(this));
		countText = (TextView) bottomBar.findViewById(R.id.bottom_count);
		totalCaloryText = (TextView) bottomBar.findViewById(R.id.total_calory);

		popupAnchor = (LinearLayout) findViewById(R.id.anchor);

		// These three setups come after every view they look up or reference has been assigned
		// above.
		initHistory();
		initSearchBox();
		initKeyboardPopup();

		doNothing();
		// Starts the first recommendation request and fills the custom and recent pages.
		reloadAll();
	}

	// popup输入界面
	private void initKeyboardPopup() {
		// Builds the number-pad popup once; inputCalorie only fills and shows it.
		keyboardView = getLayoutInflater().inflate(
				R.layout.layout_keyboard_popup_extened, null);
		gramEdit = (EditText) keyboardView.findViewById(R.id.gram);
		// The popup fills the screen and takes focus, so a tap on its background view goes to
		// PopupCancelClickListener rather than to the screen behind it.
		keyboardPopup = new PopupWindow(keyboardView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		keyboardAdapter = new KeyboardGridAdapter(this, this);
		GridView keyboardGrid = (GridView) keyboardView
				.findViewById(R.id.keyboard_grid);
		keyboardGrid.setAdapter(keyboardAdapter);

		keyboardView.findViewById(R.id.background).setOnClickListener(
				new PopupCancelClickListener(this));
		keyboardView.findViewById(R.id.ok).setOnClickListener(
				new PopupConfirmClickListener(this));
	}

	// 搜索框初始化
	private void initSearchBox() {
		// Asks the input method to show the keyboard for the search field when the screen is set
		// up.
		searchEdit = (EditText) findViewById(R.id.search_edit);
		cancelText = (TextView) findViewById(R.id.cancel);
		cancelText.setOnClickListener(new CancelClickListener(this));
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(searchEdit,
				InputMethodManager.SHOW_IMPLICIT);
		searchEdit.setOnFocusChangeListener(new FoodPickerSearchFocusListener(this));
		searchEdit.addTextChangedListener(new FoodPickerTextWatcher(this, null));
		searchEdit.setOnEditorActionListener(editorActionListener);

		clearButton = (ImageView) findViewById(R.id.clear_btn);
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
	}

	/**
	 * Adds a header row that shows search status text and a create-food action; onModeChanged and
	 * handleSearchResponse toggle createLayout and set searchTipText.
	 */
	private void initSearchHeader() {
		createHeader = getLayoutInflater().inflate(
				R.layout.header_create_item_layout, null);
		searchTipText = (TextView) createHeader.findViewById(R.id.text);
		createLayout = (LinearLayout) createHeader
				.findViewById(R.id.create_item_layout);
		// Added before searchListView.setAdapter in onCreate, which ListView requires for headers
		// on older platform versions.
		searchListView.getList().addHeaderView(createHeader);
		createLayout.setOnClickListener(this);
	}

	/**
	 * Adds a create-food row at the top of the custom list and wires the empty-state button. Both
	 * go to onClick and open the create screen with request code 3.
	 */
	private void initCustomPage() {
		View create = getLayoutInflater().inflate(
				R.layout.item_native_create_magic, null);
		LinearLayout createLayout = (LinearLayout) create
				.findViewById(R.id.create_item);
		TextView image = (TextView) create.findViewById(R.id.title);
		image.setText("创建新的食物");
		createLayout.setOnClickListener(this);
		// Because of this header, list positions on the custom page are offset by one from
		// customFoods indices.
		customList.addHeaderView(create);
		customList.setOnItemClickListener(new CustomListItemClickListener(this));
		customEmptyView = customPage.findViewById(R.id.custom_empty_view);
		customPage.findViewById(R.id.empty_btn).setOnClickListener(this);
	}

	// 跳转到食物详情
	private void openFoodDetail(Food selectedFood) {
		// Passes the food's id, name, calorie value and user name as strings; FoodNet items also
		// carry their nutrient list.
		Intent foodDetailIntent = new Intent();
		foodDetailIntent
				.setClass(FoodPickerActivity.this, FoodDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", selectedFood.get_id());
		bundle.putString("act_name", selectedFood.getName());
		bundle.putString("food_name", selectedFood.getName());
		bundle.putString("food_calory",
				String.valueOf(selectedFood.getCalory()));
		bundle.putString("userName", selectedFood.getUserName());
		if (selectedFood instanceof FoodNet) {
			bundle.putParcelableArrayList("nutritional",
					((FoodNet) selectedFood).getNutrientInfoArr());
		}
		foodDetailIntent.putExtras(bundle);
		// Only when opened from the custom page is a result awaited; request code 3 makes
		// onActivityResult reload the custom page on return.
		if (pager.getCurrentItem() == 2) {
			startActivityForResult(foodDetailIntent, 3);
		} else {
			startActivity(foodDetailIntent);
		}
	}

	// 搜索历史初始化
	private void initHistory() {
		// Builds the keyword-history list with a titled header and a clear-history footer. The
		// footer text and colour depend on whether any history exists.
		historyFooter = getLayoutInflater().inflate(R.layout.footer_history,
				null);
		historyTitle = (TextView) historyFooter
				.findViewById(R.id.history_title);
		historyFooter
				.setOnClickListener(new HistoryFooterClickListener(this));
		// keywordHistory is still empty at this point, so the footer starts in its "nothing to
		// clear" state until reloadKeywordHistory refills the list.
		if (keywordHistory == null || keywordHistory.size() == 0) {
			historyTitle.setText(R.string.txt_clear_history_ok);
			historyTitle.setTextColor(getResources().getColor(
					R.color.default_inner_text));
		} else {
			historyTitle.setText(R.string.txt_clear_history);
			historyTitle.setTextColor(getResources().getColor(
					R.color.text_grey_meta));
		}
		historyAdapter = new KeywordHistoryAdapter(this, 0, keywordHistory);
		historyList = (ListView) findViewById(R.id.favorite_list);
		// 为history添加一个header
		View listHeader = getLayoutInflater().inflate(
				R.layout.header_search_list, null);
		((TextView) listHeader.findViewById(R.id.header_text)).setText("搜索历史");
		((TextView) listHeader.findViewById(R.id.watch)).setVisibility(View.GONE);
		// Header and footer are added before setAdapter, which ListView requires on older platform
		// versions.
		historyList.addHeaderView(listHeader);
		// 添加清除历史的尾部
		historyList.addFooterView(historyFooter);
		historyList.setAdapter(historyAdapter);
		historyList
				.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	// 刷新底部Summary
	private void updateSummary() {
		// Recomputes the selected-food count and total calories from selectedFoods and writes them
		// to the top badge and bottom bar.
		DecimalFormat df = new DecimalFormat("0.00");
		// Each food's calories are rounded with a US-symbol format so that Float.valueOf can parse
		// the result; a format using a decimal comma would make parsing fail.
		DecimalFormat parseFormat = new DecimalFormat("0.00",
				new DecimalFormatSymbols(Locale.US));
		int i = 0;
		float j = 0.0f;
		if (selectedFoods != null) {
			for (Food food : selectedFoods) {
				if (food != null) {
					float k = 0.0f;
					// A food counts only with a positive gram amount and a known calorie value;
					// entries with null or zero grams add nothing.
					if (food.getGram() != null && food.getGram() > 0) {
						if (food.getCalory() != null) {
							i++;
							// Calorie values are per 100 g, so 150 g at 52 per 100 g gives 78.0,
							// summed as 78.00.
							k = food.getGram() * food.getCalory() / 100;
							j += Float.valueOf(parseFormat.format(k));
						}
					}
				}
			}
		}
		// The badge is hidden when nothing counts, but its text is still set to "0".
		if (i > 0) {
			countBadge.setVisibility(View.VISIBLE);
		} else {
			countBadge.setVisibility(View.GONE);
		}
		countBadge.setText(i + "");
		countText.setText(i + "");
		// A zero total is shown as "0" instead of "0.00".
		if (j == 0)
			totalCaloryText.setText("0");
		else
			totalCaloryText.setText(df.format(j) + "");
	}

	/**
	 * Fires when the search list scrolls to its end. The next page's offset is the number of
	 * results already held; for example, with 20 results and pageSize 10, the request asks for 10
	 * items from offset 20.
	 */
	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		// Load-more is ignored on the recent and custom pages.
		if (pager.getCurrentItem() == 0) {
			if (!noMoreData && searchMode == 1) {
				searchFoods(searchResults.size(), pageSize);
			} else if (!noMoreData && searchMode == 2) {
				searchHotFoods(searchResults.size(), pageSize);
			}
		}
	}

	/**
	 * Mode 1 starts a fresh keyword search and mode 2 returns to recommendations; any other value
	 * does nothing.
	 */
	private void onModeChanged(int mode) {
		switch (mode) {
		// Clears old rows, switches to the search page, shows the "searching" tip with the create
		// row, then requests the first page.
		case 1:
			searchResults.clear();
			pager.setCurrentItem(0);
			searchAdapter.setKeyword(keyword);

			searchTipText.setText(String.format(
					"正在努力地为您搜索\"%s\"……", keyword));
			createLayout.setVisibility(View.VISIBLE);
			searchAdapter.notifyDataSetChanged();
			// searchResults was just cleared, so the base becomes 0 and the keyword request starts
			// at offset 0.
			searchOffsetBase = searchResults.size();
			searchFoods(searchResults.size(), pageSize);
			break;
		// Falls through to default after resetSearch, so nothing else runs.
		case 2:
			resetSearch();
		default:
			break;
		}

	}

	// 重新加载搜索历史
	private void reloadKeywordHistory() {
		// Refills the history list with entries matching keyword, then sets the footer title for
		// the empty and non-empty cases.
		keywordHistory.clear();
		if (keyword == null)
			keyword = "";
		// A null keyword is replaced with empty text above, before the query runs.
		keywordHistory.addAll(KeywordHistoryDB.getFoodHistoryByKeyword(userId,
				keyword));
		historyAdapter.notifyDataSetChanged();
		if (keywordHistory == null || keywordHistory.size() == 0) {
			historyTitle.setText(R.string.txt_clear_history_ok);
			historyTitle.setTextColor(getResources().getColor(
					R.color.default_inner_text));
		} else {
			historyTitle.setText(R.string.txt_clear_history);
			historyTitle.setTextColor(getResources().getColor(
					R.color.text_grey_meta));
		}
	}

	// 搜索逻辑
	private void searchFoods(int offset, int size) {
		// Sends one keyword page request and passes the same offset, size and keyword to the
		// callback.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("size", size + "");
		// The offset is relative to searchOffsetBase. With a base of 0 and 10 results held, the
		// request asks for offset 10.
		paramsMap.put("offset", (offset - searchOffsetBase) + "");
		// The keyword is passed through ParserUtils.toUTF before it is sent as the food_name
		// parameter.
		paramsMap.put("food_name", ParserUtils.toUTF(keyword));
		CallBack searchCallBack = createSearchCallback(
				(offset - searchOffsetBase) + "", size + "", keyword);
		FoodsNet.getInstance().getFoodCalorie(paramsMap, searchCallBack);
	}

    /**
     * Requests one page of hot recommendations, which takes no keyword.
     */
    private void searchHotFoods(int offset, int size) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("size", size + "");
        // Unlike searchFoods, the raw offset is sent here, while the callback receives the value
        // with searchOffsetBase subtracted.
        paramsMap.put("offset", offset + "");
        CallBack searchCallBack = createSearchCallback((offset - searchOffsetBase)
                + "", size + "", "");
        FoodsNet.getInstance().getFoodHotRecommend(paramsMap, searchCallBack);
    }


	/**
	 * Wraps the request parameters in a SearchCallBack tied to this activity; the response returns
	 * through dispatchSearchResponse.
	 */
	private CallBack createSearchCallback(final String offset, final String size,
			final String keyword) {
		CallBack searchCallBack = new SearchCallBack(this, keyword, offset, size);
		return searchCallBack;
	}

	// 结果分发
	private void handleSearchResponse(JsonObject jsonObject) {
		// Handles a response with a "result" code: 1 carries a food array in "message", 2 carries
		// a text message, and any other code shows a generic error.
		int result = jsonObject.get("result").getAsInt();

		if (result == 1) {
			FoodNet[] tmpFoodNetArr = gson.fromJson(jsonObject.get("message"),
					FoodNet[].class);
			// An empty page counts as the end of the data only when results already exist; an
			// empty first page leaves noMoreData false.
			if (tmpFoodNetArr.length == 0) {
				if (searchResults.size() != 0)
					noMoreData = true;
			}
            // New items are appended after existing rows, and null entries are skipped.
            for (FoodNet aTmpFoodNetArr : tmpFoodNetArr) {
                if (aTmpFoodNetArr != null)
                    searchResults.add(aTmpFoodNetArr);
            }
            // Copies the grams of already selected foods onto the new rows so that chosen items
            // show their amounts.
            markSelectedGrams(searchResults);
			// no result tip
			if (searchResults.isEmpty()) {
				// The not-found tip is shown only for a keyword search; in recommendation mode the
				// header keeps its previous text.
				if (searchMode == 1)
					searchTipText.setText(String.format(
							"居然没有搜索到\"%s\" T_T\n创建一个吧！", keyword));
			} else {
				// Once results exist, the create header row is hidden.
				createLayout.setVisibility(View.GONE);
				searchAdapter.setKeyword(keyword);
				searchAdapter.notifyDataSetChanged();
			}
		} else if (result == 2) {
			// The server's message is appended to a fixed string resource and shown as a short
			// toast.
			String message = jsonObject.get("message").getAsString();
			Toast.makeText(FoodPickerActivity.this,
					getString(R.string.hello) + message, Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(FoodPickerActivity.this,
					getString(R.string.error_occur), Toast.LENGTH_SHORT).show();
		}
		// Runs after every branch, so the loading dialog never stays open after a response
		// arrives.
		if (loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	/**
	 * Request codes used here are matched in onActivityResult: 1 for create with the search
	 * keyword, 2 for the selected-food list, and 3 for create from the custom page.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Creates a food named after the current search keyword; on return, case 1 moves to the
		// custom page.
		case R.id.create_item_layout:
			Intent intent = new Intent();
			intent.setClass(FoodPickerActivity.this,
					CreateNewFoodActivity.class);
			intent.putExtra("food_name", keyword);
			startActivityForResult(intent, 1);
			break;
		// Both the custom header row and the empty-state button open creation with an empty name.
		case R.id.create_item:
		case R.id.empty_btn:
			Intent nativeIntent = new Intent();
			nativeIntent.setClass(FoodPickerActivity.this,
					CreateNewFoodActivity.class);
			nativeIntent.putExtra("food_name", "");
			startActivityForResult(nativeIntent, 3);
			break;
		case R.id.btn_back:
			// The OK result is set only when the selection differs from the entry snapshot, and no
			// data is attached.
			if (hasSelectionChanged()) {
				setResult(RESULT_OK);
			}
			finish();
			break;
		case R.id.tab_search:
			pager.setCurrentItem(0);
			break;
		case R.id.tab_recent:
			pager.setCurrentItem(1);
			break;
		case R.id.tab_custom:
			pager.setCurrentItem(2);
			break;
		case R.id.view_list:
		// The top list button and the whole bottom bar both open the full selected list for
		// editing; the edited list returns through request code 2.
		case R.id.bottom_bar:
			Intent mIntent = new Intent(this, FoodListActivity.class);
			mIntent.putParcelableArrayListExtra("foods", selectedFoods);
			startActivityForResult(mIntent, 2);
			break;
		case R.id.to_favorite:
            Intent myFoodIntent = new Intent(this, MyFoodActivity.class);
            myFoodIntent.putParcelableArrayListExtra("foods", selectedFoods);
            startActivity(myFoodIntent);
			break;
		case R.id.done:
			saveAndExit();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Reloads all three pages; the search page falls back to recommendations.
	 */
	private void reloadAll() {
		resetSearch();
		reloadCustom();
		reloadRecent();
	}

	// 扫描常用食物
	private void reloadRecent() {
		// Rebuilds the recent page from stored history, showing the empty view when no history
		// exists.
		recentFoods.clear();
        // The cast assumes the database helper returns an ArrayList.
        ArrayList<FoodHistory> foodHistories = (ArrayList<FoodHistory>) PendingFoodDB.TongjiFoodHistory(userId);
        if (foodHistories == null || foodHistories.size() == 0) {
            recentEmptyView.setVisibility(View.VISIBLE);
            recentList.setVisibility(View.GONE);
		} else {
			recentEmptyView.setVisibility(View.GONE);
			recentList.setVisibility(View.VISIBLE);
            // Each history record is converted into a PendingFood row.
            for (FoodHistory foodHistory : foodHistories)
                recentFoods.add(FoodHistoryDB.ToPendingFood(foodHistory));
            // Grams are cleared first, then markSelectedGrams sets amounts only for foods in the
            // current selection.
            for (Food recentFood : recentFoods) {
                if (recentFood != null)
                    recentFood.setGram(0);
            }
			markSelectedGrams(recentFoods);
			// Starts RecentFoodsTask with this activity after the rows are built.
			new RecentFoodsTask(this, null).execute();

			recentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the search page to recommendation mode, from the first page with an empty list, and
	 * shows the loading dialog until handleSearchResponse dismisses it.
	 */
	private void resetSearch() {
		noMoreData = false;
		searchResults.clear();
		searchAdapter.notifyDataSetChanged();
		searchMode = 2;// 默认搜索推荐内容
		// Skips show() when the dialog is already visible.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// searchResults was just cleared, so this asks for offset 0.
		searchHotFoods(searchResults.size(), pageSize);
	}

	// 扫描自定义食物
	private void reloadCustom() {
		// Refills the custom page and switches between its list and its empty view by item count.
		customFoods.clear();

		// customFoods was cleared on the previous line, so this condition holds and the empty view
		// is shown.
		if (customFoods == null || customFoods.size() == 0) {
			customEmptyView.setVisibility(View.VISIBLE);
			customList.setVisibility(View.GONE);
		} else {
			customEmptyView.setVisibility(View.GONE);
			customList.setVisibility(View.VISIBLE);
            for (Food customFood : customFoods) {
                if (customFood != null)
                    customFood.setGram(0);
            }
			markSelectedGrams(customFoods);
			customAdapter.notifyDataSetChanged();
		}
	}

	// 将已选食物的克数同步到列表中的相同食物
	private void markSelectedGrams(ArrayList<PendingFood> results) {
		// For each selected food with a positive gram amount, finds the first row in results with
		// the same id and copies the gram amount onto it. Rows that match no selected food keep
		// whatever gram they already had.
		if (selectedFoods != null && !selectedFoods.isEmpty()) {
			for (Food selected : selectedFoods) {
				// Selected entries with null or non-positive grams are skipped and change no row.
				if (selected == null
						|| selected.getGram() == null
						|| selected.getGram() <= 0)
					continue;
				for (Food food : results) {
					if (food == null || food.get_id() == null)
						continue;
					// Matching is by id only; the break means only the first row with that id is
					// updated.
					if (food.get_id().equals(selected.get_id())) {
						food.setGram(selected.getGram());
						break;
					}
				}
			}
		}
	}

	// activity返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK returns are handled; a cancelled screen changes nothing.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The create screen returns the new name; whitespace is stripped before it becomes the
			// keyword, so "apple pie" becomes "applepie".
			case 1:
				if (data != null && data.getStringExtra("food_name") != null
						&& !data.getStringExtra("food_name").equals("")) {
					pager.setCurrentItem(2);
					keyword = data.getStringExtra("food_name");
					if (keyword != null) {
						keyword = Pattern.compile("\\s+").matcher(keyword)
								.replaceAll("");
					}
					// Refreshes custom foods, hides the create row, and goes back to
					// recommendations; the keyword is kept for later creation.
					reloadCustom();
					createLayout.setVisibility(View.GONE);
					resetSearch();
				}
				break;
			// The list screen returns the full edited selection, which replaces selectedFoods when
			// present. Grams on every visible row are then reset and reapplied.
			case 2:
                ArrayList<PendingFood> temp_selectedFoods = new ArrayList<PendingFood>();
				if (data != null && data.<PendingFood>getParcelableArrayListExtra("foods") != null) {
                    temp_selectedFoods = data.<PendingFood>getParcelableArrayListExtra("foods");
					selectedFoods = temp_selectedFoods;
				}
                // All three lists are zeroed first, so foods removed on the list screen lose their
                // amounts here.
                for(Food food : recentFoods){
                    food.setGram(0);
                }
                for(Food food : searchResults){
                    food.setGram(0);
                }
                for(Food food : customFoods){
                    food.setGram(0);
                }
                // Repeats the matching done by markSelectedGrams, once for each of the three
                // lists, copying each selected food's gram to the first row with the same id.
                if (selectedFoods != null && !selectedFoods.isEmpty()) {
                    for (Food selected : selectedFoods) {
                        if (selected == null
                                || selected.getGram() == null
                                || selected.getGram() <= 0)
                            continue;
                        for (Food food : recentFoods) {
                            if (food == null || food.get_id() == null)
                                continue;
                            if (food.get_id().equals(selected.get_id())) {
                                food.setGram(selected.getGram());
                                break;
                            }
                        }
                        for (Food food : searchResults) {
                            if (food == null || food.get_id() == null)
                                continue;
                            if (food.get_id().equals(selected.get_id())) {
                                food.setGram(selected.getGram());
                                break;
                            }
                        }
                        for (Food food : customFoods) {
                            if (food == null || food.get_id() == null)
                                continue;
                            if (food.get_id().equals(selected.get_id())) {
                                food.setGram(selected.getGram());
                                break;
                            }
                        }
                    }
                }
				// Refreshes all three pages because any of them may hold changed rows.
				searchAdapter.notifyDataSetChanged();
				customAdapter.notifyDataSetChanged();
				recentAdapter.notifyDataSetChanged();
				break;
			// Returned from creating a food on the custom page or from a food detail opened there.
			case 3:
				reloadCustom();
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Called by an adapter row's add action. It prefills the gram field, remembers which food and
	 * row are being edited, and shows the number pad.
	 */
	@Override
	public void inputCalorie(PendingFood food, int position) {
		// A null or zero gram amount shows an empty field instead of "0".
		if (food.getGram() != null && food.getGram() != 0)
			gramEdit.setText(food.getGram() + "");
		else
			gramEdit.setText("");
		// Puts the cursor at the end of the text so that typed digits append.
		gramEdit.setSelection(gramEdit.getText().length());
		selectedFood = food;
		selectedIndex = position;
		// The popup is anchored to the bottom of popupAnchor with no offset.
		keyboardPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Maps the 12 number-pad keys: indices 0 to 8 insert digits 1 to 9, 9 clears the field, 10
	 * inserts 0, and 11 deletes.
	 */
	@Override
	public void keyClickedIndex(int index) {
		// Indices outside 0 to 11 are ignored.
		if (index < 0 || index > 11)
			return;
		// Digits are inserted at the cursor, not always at the end.
		int start = gramEdit.getSelectionStart();
		switch (index) {
		case 9:
			gramEdit.setText("");
			break;
		case 10:
			gramEdit.getText().insert(start, "0");
			break;
		// Delete is sent as a key event so the field removes the character before the cursor, just
		// as the soft keyboard would.
		case 11:
			android.view.KeyEvent downEvent = new android.view.KeyEvent(0, 0,
					0, android.view.KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
					android.view.KeyEvent.FLAG_SOFT_KEYBOARD
							| android.view.KeyEvent.FLAG_KEEP_TOUCH_MODE);
			gramEdit.dispatchKeyEvent(downEvent);
			break;
		default:
			// For example, index 4 inserts "5".
			String key = (index + 1) + "";
			gramEdit.getText().insert(start, key);
			break;
		}
	}

	// 更新列表项显示和已选食物
	public void updateFood(Food food, int position) {

		// Finds the row view for position on the current page and refreshes its gram and calorie
		// text, then replaces this food's entry in selectedFoods and updates the summary.
		ListView listView = null;
		int currentPage = pager.getCurrentItem();
		if (currentPage == 0) {
			listView = searchListView.getList();
		} else if (currentPage == 1) {
			listView = recentList;
		} else {
			listView = customList;
		}
		// getChildAt indexes only visible children. With one header, position 5 and first visible
		// position 3, this gives child 3. If the row is off-screen the view is null, and nothing,
		// including selectedFoods, is changed.
		View selected = listView.getChildAt(listView.getHeaderViewsCount()
				+ (position - listView.getFirstVisiblePosition()));
		if (selected != null) {
			TextView calory = (TextView) selected.findViewById(R.id.calory);
			TextView grams = (TextView) selected.findViewById(R.id.grams);
			Button addButton = (Button) selected.findViewById(R.id.action);
			// The first selected entry with the same id is removed, so an edit replaces it instead
			// of adding a duplicate.
			if (food != null && selectedFoods != null) {
				for (Food selectedFood : selectedFoods) {
					if (selectedFood == null)
						continue;
					if (selectedFood.get_id().equals(food.get_id())) {
						selectedFoods.remove(selectedFood);
						break;
					}
				}
			}

			// A zero or negative amount only shows the add button again; the food stays out of
			// selectedFoods.
			if (food.getGram() <= 0) {
				addButton.setVisibility(View.VISIBLE);
			} else {
				DecimalFormat df = new DecimalFormat("0.00");
				// Calories are per 100 g: 250 g at 40 gives "100.00", shortened by subZeroAndDot
				// and followed by the 千卡 unit.
				String calory1 = df.format(food.getGram()
						* food.getCalory().floatValue() / 100);
				String cal = NumUntils.subZeroAndDot(calory1) + "千卡";
				// The length of the number part splits the text: digits are coloured orange and
				// the unit dark.
				int calNumLength = NumUntils.subZeroAndDot(calory1)
						.length();
				SpannableStringBuilder builder = new SpannableStringBuilder(cal);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(
						getResources().getColor(R.color.mq_constant_orange));
				builder.setSpan(redSpan, 0, calNumLength,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ForegroundColorSpan black = new ForegroundColorSpan(
						getResources().getColor(R.color.mq_text_dark));
				builder.setSpan(black, calNumLength, cal.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				addButton.setVisibility(View.GONE);

				grams.setText(food.getGram() + "克");
				calory.setText(builder);
				// The food is stored as a new pending entry built from it with an empty second
				// argument.
				selectedFoods.add(PendingFoodDB.foodToPending(food, ""));
			}
			// Runs only when the row view was found, matching the update above.
			updateSummary();
		}
	}

	private void doNothing() {
	}

	/**
	 * The result always carries the current selectedFoods under "foods" with RESULT_OK, because
	 * the second setResult overrides the first.
	 */
	private void saveAndExit() {
		if (hasSelectionChanged()) {
			setResult(RESULT_OK);
		}
		// Sets the result data without finishing; the caller in onClick calls finish right after.
		Intent data = new Intent();
		data.putParcelableArrayListExtra("foods", selectedFoods);
		setResult(RESULT_OK, data);
		updateSummary();
	}

	// 比较当前已选食物与进入时的食物是否不同
	private boolean hasSelectionChanged() {
		// Returns false when both lists are empty. Returns true when exactly one is empty or their
		// sizes differ.
		if ((originalFoods != null && !originalFoods.isEmpty())
				|| (selectedFoods != null && !selectedFoods.isEmpty())) {
			// With equal non-zero sizes, each selected food must match an original with the same
			// id and an equal gram amount.
			if ((originalFoods == null || originalFoods.isEmpty())
					|| (selectedFoods == null || selectedFoods.isEmpty())
					|| selectedFoods.size() != originalFoods.size()) {
				return true;
			} else if (selectedFoods != null && !selectedFoods.isEmpty()) {
				for (Food selected : selectedFoods) {
					boolean same = false;
					for (Food original : originalFoods) {
						// A null selected entry counts as matched when a null also exists among
						// the originals.
						if (selected == null && original == null) {
							same = true;
							continue;
						} else if (selected == null || original == null) {
							continue;
						}
						// Grams are compared as objects: null equals only null, otherwise equals()
						// is used.
						if (selected.get_id().equals(original.get_id())
								&& (selected.getGram() == null ? original.getGram() == null
										: selected.getGram().equals(original.getGram()))) {
							same = true;
							break;
						}
					}
					if (!same)
						return true;

				}
			}
		}
		return false;
	}

	/**
	 * The back key leaves the screen with RESULT_OK and no data, unless the search field has
	 * focus.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With focus in search, back only clears and unfocuses the field, and the event is
			// consumed.
			if (searchFocused) {
				searchEdit.setText("");
				searchEdit.clearFocus();
				return true;
			} else {
				setResult(RESULT_OK);
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Recomputes the summary every time the screen resumes, then records the page view and session
	 * with the analytics agent.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		updateSummary();
		MobclickAgent.onPageStart("FoodPickerActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FoodPickerActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 切换标签样式
	private void selectTab(int position) {
		// Highlights the tab at position in orange with the selected background and greys the
		// other two; any value other than 0 or 1 selects the custom tab.
		if (position == 0) {
			tabSearch.setTextColor(getResources().getColor(
					R.color.mq_constant_orange));
			tabRecent.setTextColor(getResources().getColor(
					R.color.horizontal_listitem_text_disabled));
			tabCustom.setTextColor(getResources().getColor(
					R.color.horizontal_listitem_text_disabled));
			tabSearch.setBackgroundResource(R.drawable.bg_tab_selected);
			tabRecent.setBackgroundResource(0);
			tabCustom.setBackgroundResource(0);
		} else if (position == 1) {
			tabSearch.setTextColor(getResources().getColor(
					R.color.horizontal_listitem_text_disabled));
			tabRecent.setTextColor(getResources().getColor(
					R.color.mq_constant_orange));
			tabCustom.setTextColor(getResources().getColor(
					R.color.horizontal_listitem_text_disabled));
			tabSearch.setBackgroundResource(0);
			tabRecent.setBackgroundResource(R.drawable.bg_tab_selected);
			tabCustom.setBackgroundResource(0);
		} else {
			tabSearch.setTextColor(getResources().getColor(
					R.color.horizontal_listitem_text_disabled));
			tabRecent.setTextColor(getResources().getColor(
					R.color.horizontal_listitem_text_disabled));
			tabCustom.setTextColor(getResources().getColor(
					R.color.mq_constant_orange));
			tabSearch.setBackgroundResource(0);
			tabRecent.setBackgroundResource(0);
			tabCustom.setBackgroundResource(R.drawable.bg_tab_selected);
		}
	}

    /**
     * Copies id, gram, resource, name, calory, count and take-in calory into new PendingFood
     * objects. A null source list returns null.
     */
    private ArrayList<PendingFood> copyFoods(ArrayList<PendingFood> src){
        ArrayList<PendingFood> mFoods = null;
        if(src != null){
            mFoods = new ArrayList<PendingFood>();
            for(PendingFood pendingFood : src){
                PendingFood temp = new PendingFood();
                temp.set_id(pendingFood.get_id());
                temp.setGram(pendingFood.getGram());
                temp.setResource(pendingFood.getResource());
                temp.setName(pendingFood.getName());
                temp.setCalory(pendingFood.getCalory());
                temp.setCount(pendingFood.getCount());
                temp.setTakeInCalory(pendingFood.getTakeInCalory());
                mFoods.add(temp);
            }
        }
        return mFoods;
    }

    /**
     * The static members below give the listener and task classes access to the activity's private
     * state; each setter returns the value it stored.
     */
    public static int setSearchMode(FoodPickerActivity activity,
				final int mode){
		return activity.searchMode = mode;
	}

    public static EditText getSearchEdit(FoodPickerActivity activity){
		return activity.searchEdit;
	}

    public static String setKeyword(FoodPickerActivity activity, final String currentKeyword){
		return activity.keyword = currentKeyword;
	}

    /**
     * Used by SearchCallBack to hand a response to handleSearchResponse on this activity.
     */
    public static void dispatchSearchResponse(FoodPickerActivity activity, final JsonObject jsonObject){
		activity.handleSearchResponse(jsonObject);

	}

    /**
     * Opens the detail screen for a food tapped in one of the lists.
     */
    public static void dispatchOpenFoodDetail(FoodPickerActivity activity, final Food food){
		activity.openFoodDetail(food);
	}

    public static boolean setNoMore(FoodPickerActivity activity, final boolean noMore){
		return activity.noMoreData = noMore;
	}

    public static String getLogTag() {
        return logTag;
    }

    public static String getKeyword(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.keyword;
    }

    public static void dispatchSelectTab(FoodPickerActivity activity, final int POSITION) {
        activity.selectTab(POSITION);
    }

    public static boolean setSearchFocused(FoodPickerActivity chooseFoodActivity, final boolean hasFocus) {
        return chooseFoodActivity.searchFocused = hasFocus;
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect the search page directly.
     */
    public static ArrayList getSearchResults(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.searchResults;
    }

    /**
     * Lets other classes switch between keyword search (1) and recommendations (2).
     */
    public static void dispatchModeChanged(FoodPickerActivity chooseFoodActivity, final int MODE) {
        chooseFoodActivity.onModeChanged(MODE);
    }

    public static ArrayList getRecentFoods(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.recentFoods;
    }

    public static PopupWindow getKeyboardPopup(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.keyboardPopup;
    }

    public static EditText getGramEdit(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.gramEdit;
    }

    public static Food getSelectedFood(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.selectedFood;
    }

    public static int getSelectedIndex(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.selectedIndex;
    }

    public static View getBottomBar(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.bottomBar;
    }

    public static TextView getCancelText(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.cancelText;
    }

    /**
     * Refills the keyword history for the current keyword and updates the footer title.
     */
    public static void refreshKeywordHistory(FoodPickerActivity chooseFoodActivity) {
        chooseFoodActivity.reloadKeywordHistory();
    }

    public static ViewPager getPager(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.pager;
    }

    public static ListView getHistoryList(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.historyList;
    }

    public static String getUserId(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.userId;
    }

    public static int getSearchMode(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.searchMode;
    }

    public static ArrayList getCustomFoods(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.customFoods;
    }

    public static ArrayList getKeywordHistory(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.keywordHistory;
    }

    public static KeywordHistoryAdapter getHistoryAdapter(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.historyAdapter;
    }

    public static TextView getHistoryTitle(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.historyTitle;
    }

    public static FoodItemAdapter getSearchAdapter(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.searchAdapter;
    }

    public static FoodItemAdapter getRecentAdapter(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.recentAdapter;
    }

    public static FoodItemAdapter getCustomAdapter(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.customAdapter;
    }

    public static ImageView getClearButton(FoodPickerActivity chooseFoodActivity) {
        return chooseFoodActivity.clearButton;
    }

}
