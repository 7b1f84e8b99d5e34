/*
 * Lets the user build a list of foods with amounts and calorie intake, chosen from a history tab,
 * a custom-food tab or a paged remote keyword search. Tapping an item's add control reaches one of
 * the input*Calorie methods, which copy the food into currentFood, rebuild unitNames and the unit
 * wheel, and open the input panel. Confirm turns amount and unit into grams and intake calories,
 * merges the food into selectedFoods through updateSelected and returns to the history tab.
 * Outside listener classes read and change the shared state (keyword, amount, pendingKey, dialog,
 * searchResults) through the static accessors. The selection leaves under the "foods" extra with
 * RESULT_OK, and a FoodEvent CREATE from EventBus merges a food the same way confirm does.
 */
package com.garbera.mq.view.activity.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelHorizontalView;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.data.datasource.FoodUnitDB;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.data.net.FoodsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.FoodEvent;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;
import com.garbera.mq.view.adapter.diary.KeywordHistoryAdapter;
import com.garbera.mq.view.adapter.food.FoodCustomItemAdapter;
import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter;
import com.garbera.mq.view.adapter.food.FoodItemAdapter;
import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter;
import com.garbera.mq.view.adapter.food.KeyboardGridAdapter;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FoodPickerSearchActionListener;
import unnamed.FoodPickerFocusListener;
import unnamed.FoodPickerClearListener;
import unnamed.FoodPickerHistoryItemListener;
import unnamed.FoodPickerQueryCallBack;
import unnamed.FoodPickerKeyboardListener;
import unnamed.FoodPickerItemDetailListener;
import unnamed.FoodPickerItemEditListener;
import unnamed.FoodPickerRecordDetailListener;
import unnamed.FoodPickerHistoryDeleteListener;
import unnamed.FoodPickerPendingDeleteListener;
import unnamed.FoodPickerCustomDeleteListener;
import unnamed.FoodPickerWheelClickListener;
import unnamed.FoodPickerItemClickListener;
import unnamed.FoodSearchTextWatcher;

/**
 * This activity is passed as the listener to each food adapter and implements their
 * addFoodListener callbacks through the input*Calorie overrides, plus OnMoreListener for paging
 * search results.
 */
public class NewFoodPickerActivity extends BaseActivity implements View.OnClickListener,
		FoodCustomItemAdapter.addFoodListener, FoodHistoryItemAdapter.addFoodListener,
		FoodItemAdapter.addFoodListener,
		FoodSelectedItemAdapter.addFoodListener, OnMoreListener {
	/**
	 * Main list whose adapter is swapped between history, custom and search results; its single
	 * header is headerContainer.
	 */
	private MqSuperListview superListView;
	/**
	 * Input panel; togglePanel, the cancel button, confirm, back key and the CREATE event show or
	 * hide it.
	 */
	private LinearLayout inputPanel;
	/**
	 * Unit wheel whose items are unitNames; on confirm its current index is looked up in
	 * unitNames.
	 */
	private WheelHorizontalView unitWheel;
	private EditText searchEdit;
	// 记录选择的食物
	private ArrayList<PendingFood> selectedFoods;
	// 选中食物的内容布局
	private LinearLayout selectedContainer;
	private TextView clearHistoryText;
	private TextView totalCalorieText;
	private TextView countText;

	/**
	 * Filled by handleFoodsResult and cleared by startSearch and showSearchResults; its size is
	 * the offset of the next page.
	 */
	private ArrayList<PendingFood> searchResults;// 搜索结果
	private LayoutInflater inflater;
	/**
	 * Rebuilt by every input*Calorie call to match the food being edited; starts with the single
	 * "克" entry used in onCreate.
	 */
	private String[] unitNames = {"克"};
	/**
	 * Confirm rejects values of 0 or below; it is loaded from the food's foodNum when the panel
	 * opens.
	 */
	private float amount = 0.0F;// record amount for user input
	/**
	 * Unit chosen for the food being edited; defaults to "克" when the food has no unit.
	 */
	private String unitName = "";// 当前单位
	// 数据分页相关参数
	private static int pageSize = 10;// 每页10个
	/**
	 * Only startSearch writes this (to 0), so loadFoods sends exactly the offset it is given.
	 */
	private int offset = 0;

	/**
	 * 0 means the history tab and 1 the custom tab; cancelling a search uses it to return to the
	 * right tab.
	 */
	private int tabIndex = 0;

	private ArrayList<CustomFood> customFoods;
	private ArrayList<FoodHistory> foodHistories;

	private TextView historyTab;
	private TextView customTab;
	private LinearLayout createFoodContainer;
	private KeywordHistoryAdapter keywordAdapter;
	/**
	 * Cleared on every path that closes the input panel through confirm, cancel, togglePanel or
	 * the CREATE event.
	 */
	private String pendingKey = "";

	private String keyword = "";// user search input
	/**
	 * Working copy edited in the input panel; confirm writes grams, amount, unit and intake into
	 * it and then merges it into selectedFoods.
	 */
	private PendingFood currentFood;
	private MqDialog dialog;
	/**
	 * Set when a page comes back empty after results already exist; onMoreAsked stops loading
	 * while it is true.
	 */
	private boolean noMoreData = false;
	/**
	 * Backs keywordAdapter; refreshKeywordHistory refills it in place and the clear-history click
	 * empties it.
	 */
	private ArrayList<KeyWordHistory> keywordHistories;
	private TextView cancelSearchText;
	private ImageView clearSearchIcon;

	// -----------custom adapaters
	private FoodHistoryItemAdapter historyAdapter;
	private FoodSelectedItemAdapter selectedAdapter;
	private FoodCustomItemAdapter customAdapter;
	private FoodItemAdapter foodItemAdapter;

	// information boards
	private View emptyResultView;
	private View historyEmptyView;
	private LinearLayout historyContainer;
	private View emptySelectedView;
	
	// headerview

	private View customHeaderView;
	/**
	 * Sole header of superListView; switching tabs swaps its children instead of adding or
	 * removing list headers.
	 */
	private LinearLayout headerContainer;

	private View historyHeaderView;
	private View summaryView;
	private TextView calorieText;
	private LinearLayout createFoodButton;
	private TextView emptyResultText;

	/**
	 * Keyword-history list with historyHeaderView as header and emptySelectedView (holding the
	 * clear-all label) as footer.
	 */
	private ListView listView;
	/**
	 * Key for every database lookup; "visitor" when no user is logged in.
	 */
	private String userId;

	// 供外部监听器类访问的方法
	public static float setAmount(NewFoodPickerActivity activity, float amount) {
		activity.amount = amount;
		return amount;
	}

	public static EditText getSearchEdit(NewFoodPickerActivity activity) {
		return activity.searchEdit;
	}

	public static MqDialog setDialog(NewFoodPickerActivity activity, MqDialog dialog) {
		activity.dialog = dialog;
		return dialog;
	}

	public static String setKeyword(NewFoodPickerActivity activity, String keyword) {
		activity.keyword = keyword;
		return keyword;
	}

	public static void onFoodsResult(NewFoodPickerActivity activity, JsonObject object) {
		activity.handleFoodsResult(object);
	}

	public static boolean setNoMoreData(NewFoodPickerActivity activity, boolean noMoreData) {
		activity.noMoreData = noMoreData;
		return noMoreData;
	}

	public static String getKeyword(NewFoodPickerActivity activity) {
		return activity.keyword;
	}

	public static String setPendingKey(NewFoodPickerActivity activity, String pendingKey) {
		activity.pendingKey = pendingKey;
		return pendingKey;
	}

	public static ArrayList getFoodHistories(NewFoodPickerActivity activity) {
		return activity.foodHistories;
	}

	public static ArrayList getCustomFoods(NewFoodPickerActivity activity) {
		return activity.customFoods;
	}

	public static ArrayList getSearchResults(NewFoodPickerActivity activity) {
		return activity.searchResults;
	}

	public static void refreshHistory(NewFoodPickerActivity activity) {
		activity.refreshHistoryList();
	}

	public static ArrayList<PendingFood> getSelectedFoods(NewFoodPickerActivity activity) {
		return activity.selectedFoods;
	}

	public static void refreshSelected(NewFoodPickerActivity activity) {
		activity.refreshSelectedList();
	}

	public static MqDialog getDialog(NewFoodPickerActivity activity) {
		return activity.dialog;
	}

	public static FoodCustomItemAdapter getCustomAdapter(NewFoodPickerActivity activity) {
		return activity.customAdapter;
	}

	public static WheelHorizontalView getUnitWheel(NewFoodPickerActivity activity) {
		return activity.unitWheel;
	}

	public static LinearLayout getInputPanel(NewFoodPickerActivity activity) {
		return activity.inputPanel;
	}

	public static MqSuperListview getSuperListView(NewFoodPickerActivity activity) {
		return activity.superListView;
	}

	public static TextView getCancelSearchText(NewFoodPickerActivity activity) {
		return activity.cancelSearchText;
	}

	public static ListView getKeywordListView(NewFoodPickerActivity activity) {
		return activity.listView;
	}

	public static void bindKeywords(NewFoodPickerActivity activity) {
		activity.bindKeywordListeners();
	}

	public static void reloadKeywordHistory(NewFoodPickerActivity activity) {
		activity.refreshKeywordHistory();
	}

	public static String getUserId(NewFoodPickerActivity activity) {
		return activity.userId;
	}

	public static void showSearch(NewFoodPickerActivity activity) {
		activity.showSearchResults();
	}

	public static void beginSearch(NewFoodPickerActivity activity) {
		activity.startSearch();
	}

	public static String getPendingKey(NewFoodPickerActivity activity) {
		return activity.pendingKey;
	}

	public static TextView getCalorieText(NewFoodPickerActivity activity) {
		return activity.calorieText;
	}

	public static ImageView getClearSearchIcon(NewFoodPickerActivity activity) {
		return activity.clearSearchIcon;
	}

	public static KeywordHistoryAdapter getKeywordAdapter(NewFoodPickerActivity activity) {
		return activity.keywordAdapter;
	}

	public static ListView getListView(NewFoodPickerActivity activity) {
		return activity.listView;
	}

	/**
	 * Same as onFoodsResult and showLocalFoods: all three delegate to handleFoodsResult.
	 */
	public static void handleSearchResponse(NewFoodPickerActivity activity, JsonObject jsonObject) {
		activity.handleFoodsResult(jsonObject);
	}

	public static void showLocalFoods(NewFoodPickerActivity activity, JsonObject jsonObject) {
		activity.handleFoodsResult(jsonObject);
	}

	/**
	 * searchFoods matches showSearch, loadSearchPage matches beginSearch, refreshSearch matches
	 * bindKeywords, showKeywordHistory matches reloadKeywordHistory, and reloadHistory matches
	 * refreshHistory.
	 */
	public static void searchFoods(NewFoodPickerActivity activity) {
		activity.showSearchResults();
	}

	public static void loadSearchPage(NewFoodPickerActivity activity) {
		activity.startSearch();
	}

	public static void refreshSearch(NewFoodPickerActivity activity) {
		activity.bindKeywordListeners();
	}

	public static void showKeywordHistory(NewFoodPickerActivity activity) {
		activity.refreshKeywordHistory();
	}

	public static void reloadHistory(NewFoodPickerActivity activity) {
		activity.refreshHistoryList();
	}


	/**
	 * Builds views, loads data for the current user, wires adapters and listeners, and ends on the
	 * history tab; headers are added before setAdapter, which older Android ListView versions
	 * require.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_food_picker);
		// Paired with unregister in onDestroy; delivers FoodEvent to onEventMainThread.
		EventBus.getDefault().register(this);// register basic event
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so it can serve as a header child; countText and
		// totalCalorieText live inside it.
		summaryView = inflater.inflate(R.layout.food_picker_head, null);
		customTab = (TextView) findViewById(R.id.new_foodpicker_custome);
		historyTab = (TextView) findViewById(R.id.new_foodpicker_history);
		customHeaderView = inflater.inflate(R.layout.foodpicker_customheader,
				null);
		// Found in the activity layout, not in summaryView; it shows the amount while the input
		// panel is open.
		calorieText = (TextView) findViewById(R.id.foodpicker_calorie_textview);
		countText = (TextView) summaryView
				.findViewById(R.id.foodpicker_selectedcount_textview);
		totalCalorieText = (TextView) summaryView
				.findViewById(R.id.foodpicker_totalcalum_textview);
		historyHeaderView = inflater.inflate(
				R.layout.history_list_item_foodpicker, null);
		historyEmptyView = inflater.inflate(R.layout.history_list_item_empty,
				null);
		// AbsListView.LayoutParams are needed because this view becomes a list header.
		headerContainer = new LinearLayout(this);
		headerContainer.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

		headerContainer.setOrientation(LinearLayout.VERTICAL);
		selectedContainer = new LinearLayout(this);
		selectedContainer.setOrientation(LinearLayout.VERTICAL);
		historyContainer = new LinearLayout(this);

		inputPanel = (LinearLayout) findViewById(R.id.new_foodpilerpanel_li);
		unitWheel = (WheelHorizontalView) findViewById(R.id.new_foodpicker_fortkey_whv);
		listView = (ListView) findViewById(R.id.foodpicker_contentlist_lv_fp);
		superListView = (MqSuperListview) findViewById(R.id.list);
		superListView.getList().addHeaderView(headerContainer);
		confirmButton = (TextView) findViewById(R.id.new_foodpickerconfirm_btn);
		cancelButton = (TextView) findViewById(R.id.new_foodpickercancel_btn);
		searchEdit = (EditText) findViewById(R.id.foodpicker_search_settexted);
		cancelSearchText = (TextView) findViewById(R.id.foodpicker_searchcancel_text);
		clearSearchIcon = (ImageView) findViewById(R.id.foodpicker_searchex_imgv);
		createFoodContainer = (LinearLayout) customHeaderView
				.findViewById(R.id.history_list_item_empty_create_customfood_li);
		emptySelectedView = inflater.inflate(R.layout.footpicker_foter_selected, null);
		clearHistoryText = (TextView) emptySelectedView.findViewById(
				R.id.foodpicker_clearkeywordhistory_text);
		// initial usage
		userId = "visitor";
		if (MqHelper.hasUser()) {
			userId = MqHelper.getUserId();
		}

		searchResults = new ArrayList<PendingFood>();
		// Loaded once here; reloadCustomFoods refreshes the custom list later, while the history
		// list is not reloaded in this class.
		customFoods = (ArrayList<CustomFood>) CustomFoodDB.getFoodsByUserId(
				userId);
		foodHistories = (ArrayList<FoodHistory>) FoodHistoryDB
				.getFoodHistoryByUserId(userId);
		selectedFoods = new ArrayList<PendingFood>();

		keywordHistories = new ArrayList<KeyWordHistory>();
		// initial displays
		Intent intent = getIntent();
		if (intent != null) {
			// Foods passed in under "foods" become the starting selection; back and onBackPressed
			// return the list under the same key.
			if (intent.<PendingFood>getParcelableArrayListExtra("foods") != null) {
				selectedFoods
						.addAll(intent.getParcelableArrayListExtra("foods"));
			}
		}

		foodItemAdapter = new FoodItemAdapter(this, 0, searchResults, this);
		customAdapter = new FoodCustomItemAdapter(this, customFoods, this);
		historyAdapter = new FoodHistoryItemAdapter(this, foodHistories, this);
		selectedAdapter = new FoodSelectedItemAdapter(this, selectedFoods, this);
		keywordAdapter = new KeywordHistoryAdapter(this, 0,
				keywordHistories);
		// Each list gets its own delete handler, and swipe is enabled on all three so rows can be
		// swiped to delete.
		historyAdapter.setDeleteRecordFood(new FoodPickerHistoryDeleteListener(this));
		selectedAdapter.setDeleteRecordFood(new FoodPickerPendingDeleteListener(this));
		customAdapter.setDeleteRecordFood(new FoodPickerCustomDeleteListener(this));

		historyAdapter.setSwipeable(true);
		selectedAdapter.setSwipeable(true);
		customAdapter.setSwipeable(true);

		// BIND EVENTS
		setupUnitWheel(0);
		customTab.setOnClickListener(this);
		historyTab.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		createFoodContainer.setOnClickListener(this);
		findViewById(R.id.back_iv).setOnClickListener(this);
		listView.addHeaderView(historyHeaderView);
		listView.addFooterView(emptySelectedView);
		listView.setAdapter(keywordAdapter);
		// showHistoryTab runs last so the selected-foods summary and history list render once
		// everything is bound.
		updateTabStyle(tabIndex);
		setupKeyboard();
		bindSearchListeners();
		showHistoryTab();
	}

	private TextView confirmButton;
	private TextView cancelButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Worked example with a matching unit: eatingWeight 50 and unit calory 120 at amount 2
			// give gram 100 and intake 240.
			case R.id.new_foodpickerconfirm_btn:
				// amount is set from outside through setAmount, so an empty keypad entry stops
				// here with a toast.
				if (amount <= 0) {
					UIUtils.showToast(NewFoodPickerActivity.this, "你还没有输入分量哦~");
					return;
				}
				// Null fields count as 0; calorie is per 100 g, as the calorie * gram / 100
				// formula below shows.
				float calorie = currentFood.getCalory() == null ? 0 : currentFood.getCalory();
				float gram = currentFood.getGram() == null ? 0 : currentFood.getGram();
				float foodNum = currentFood.getFoodNum() == null ? 0 : currentFood.getFoodNum();
				// An index outside unitNames skips unit scaling and keeps unitName as set by the
				// input*Calorie method.
				int index = unitWheel.getCurrentItem();
				float getCalory = 0;
				if (index >= 0 && index < unitNames.length) {
					unitName = unitNames[index];
					List<Unit> units = currentFood.getUnits();
					if (units != null && !units.isEmpty()) {
						// The first unit whose name equals the wheel label wins; its eatingWeight
						// is grams per unit and its calory is calories per unit.
						for (Unit u : units) {
							if (u.getName().equals(unitName)) {
								if (u.getEatingWeight() != null) {
									gram = u.getEatingWeight() * amount;
									currentFood.setGram((int)gram);
								}
								if (u.getCalory() != null) {
									getCalory = (float)u.getCalory() * amount;

								}
								break;
							}
						}
					} else {
						// Without a unit list, grams scale from the stored portion: stored gram
						// 200 for foodNum 1 with amount 3 gives 3 * 200 / 1 = 600.
						if (foodNum > 0) {
							gram = amount * gram / foodNum;
							currentFood.setGram((int)gram);
						}
					}
				}
				String lastUnit = currentFood.getFoodUnit();
				// When nothing about the portion is known, the amount itself is taken as grams.
				if (gram == 0 && foodNum == 0 && (lastUnit == null || "".equals(lastUnit))) {
					gram = amount;
					currentFood.setGram(Math.round(gram));
				}
				// amount is above 0 here, so updateSelected will keep this food rather than drop
				// it.
				currentFood.setFoodNum(amount);
				currentFood.setFoodUnit(unitName);
				// The "克" unit forces grams to equal the amount, overriding any scaling above.
				if ("克".equals(unitName)) {
					gram = amount;
					currentFood.setGram(Math.round(gram));
				}
				// extra setup
				float baseCalory = getCalory == 0 ? calorie * gram / 100 : getCalory;
				currentFood.setTakeInCalory((int) Math.ceil(baseCalory));
				updateSelected(currentFood);
				showHistoryTab();

				pendingKey = "";
				inputPanel.setVisibility(View.GONE);
				break;
			// Closes the panel and leaves currentFood and selectedFoods untouched.
			case R.id.new_foodpickercancel_btn:
				pendingKey = "";
				inputPanel.setVisibility(View.GONE);
				break;
			// Both ids open the create screen with an empty name under request code 3, which
			// onActivityResult answers by reloading custom foods.
			case R.id.history_list_item_empty_create_customfood_li:
			case R.id.foodpickercreatecustomfood_btn:
				Intent newCustomFoodIntent = new Intent();
				newCustomFoodIntent.setClass(this,
						CreateNewFoodActivity.class);
				newCustomFoodIntent.putExtra("food_name", "");
				startActivityForResult(newCustomFoodIntent, 3);
				break;
			case R.id.new_foodpicker_custome:// 切换自定义标签
				inputPanel.setVisibility(View.GONE);
				showCustomTab();
				break;
			case R.id.new_foodpicker_history:
				inputPanel.setVisibility(View.GONE);
				showHistoryTab();
				break;
			// Button from the empty-search header: opens the create screen prefilled with the
			// search keyword under request code 1.
			case R.id.foodpicker_item_cretecustomfood_li:
				Intent intent = new Intent();
				intent.setClass(NewFoodPickerActivity.this,
						CreateNewFoodActivity.class);
				intent.putExtra("food_name", keyword);

				startActivityForResult(intent, 1);
				break;
			// Same result as onBackPressed: the current selection with RESULT_OK (-1).
			case R.id.back_iv:
				Intent data = new Intent();
				data.putParcelableArrayListExtra("foods", selectedFoods);
				setResult(-1, data);
				finish();
				break;
			// Clears stored keyword history for this user; after the clear the list is empty, so
			// the label switches to its gray empty-state text.
			case R.id.foodpickerclearkeywordhistory_text:
				// 删除所有搜索
				if (keywordHistories == null || keywordHistories.size() == 0) {
					return;
				}
				KeywordHistoryDB.clearFoodHistoryKeyword(userId);
				keywordHistories.clear();
				keywordAdapter.notifyDataSetChanged();
				if (keywordHistories == null || keywordHistories.size() == 0) {
					clearHistoryText.setText(R.string.foodpicker_noclearkeywordhistory);
					clearHistoryText.setTextColor(getResources().getColor(
							R.color.gray));
				}
				break;
			// The cancel label is compared with "取消", so nothing happens while it shows other
			// text; the last step restores the tab that tabIndex records.
			case R.id.foodpicker_searchcancel_text:
				// 依次收起输入框、关键字列表，最后清空搜索
				if (searchEdit.hasFocus()) {
					searchEdit.clearFocus();
				} else {
					if ("取消"
							.equals(cancelSearchText.getText().toString())) {
						if (listView.getVisibility() == View.VISIBLE) {
							listView.setVisibility(View.GONE);
						} else {
							searchEdit.setText("");
							cancelSearchText.setVisibility(View.GONE);
							if (tabIndex == 0) {
								showHistoryTab();
							} else {
								showCustomTab();
							}
						}
					}
				}
				break;
		}

	}

	// 展示历史选项
	private void showHistoryTab() {
		tabIndex = 0;
		updateTabStyle(tabIndex);
		headerContainer.removeAllViews();
		headerContainer.addView(summaryView);
		superListView.setAdapter(historyAdapter);
		historyAdapter.setOnItemClickListener(historyItemClickListener);
		superListView
				.setOnItemClickListener(historyItemClickListener);
		superListView.removeMoreListener();
		historyAdapter.notifyDataSetChanged();
		selectedAdapter.notifyDataSetChanged();
		findViewById(R.id.new_foodpicker_search_li).setVisibility(View.GONE);

		refreshSelectedList();
		refreshHistoryList();
	}

	/**
	 * Shows customHeaderView (with the create-food entry) and the custom adapter; unlike the
	 * history tab it does not recompute the selected summary.
	 */
	private void showCustomTab() {
		tabIndex = 1;
		updateTabStyle(tabIndex);
		headerContainer.removeAllViews();
		headerContainer.addView(customHeaderView);
		superListView.setAdapter(customAdapter);
		superListView.removeMoreListener();
		superListView.setOnItemClickListener(customItemClickListener);
		customAdapter.setOnItemClickListener(customItemClickListener);
		customAdapter.notifyDataSetChanged();
	}

	/**
	 * Clears results and the header and binds the search adapter with the keyword; it loads
	 * nothing itself, and startSearch fetches the first page.
	 */
	private void showSearchResults() {
		headerContainer.removeAllViews();
		searchResults.clear();
		foodItemAdapter.setKeyword(keyword);
		superListView.setAdapter(foodItemAdapter);
		
		foodItemAdapter.notifyDataSetChanged();

		// Paging through onMoreAsked is enabled only here; both tab methods remove it again.
		superListView.setOnMoreListener(this);

	}

	/**
	 * Inflates a new empty-state header each time, naming the keyword; its create button opens the
	 * create screen with request code 1.
	 */
	private void showEmptyResult(String keyword) {
		headerContainer.removeAllViews();
		emptyResultView = getLayoutInflater()
				.inflate(R.layout.footpicker_foter, null);
		emptyResultText = (TextView) emptyResultView
				.findViewById(R.id.foodpicker_nochosevalue_text);
		emptyResultText.setText("居然没有搜索到 '" + keyword + "' T_T，创建一个吧");
		createFoodButton = (LinearLayout) emptyResultView
				.findViewById(R.id.foodpicker_item_cretecustomfood_li);
		createFoodButton.setVisibility(View.VISIBLE);
		createFoodButton.setOnClickListener(this);
		headerContainer.addView(emptyResultView);

	}

	private ArrayWheelAdapter unitAdapter;
	private FoodPickerWheelClickListener wheelClickListener;

	@SuppressWarnings("unchecked")
	// 设置单位选择
	private void setupUnitWheel(int position) {
		int len = unitNames.length;
		unitAdapter = new ArrayWheelAdapter<String>(this, unitNames);
		unitWheel.setViewAdapter(unitAdapter);
		unitWheel.setVisibleItems(len > 3 ? 3 : len);
		unitWheel.setCyclic(false);
		position = position > len ? len : position;
		unitWheel.setCurrentItem(position);
		unitWheel.setClickable(true);
		// The listener is kept in a field so repeated calls do not stack extra click listeners on
		// the wheel.
		if (wheelClickListener == null) {
			wheelClickListener = new FoodPickerWheelClickListener(this);
			unitWheel.addClickingListener(wheelClickListener);
		}
		unitAdapter.setItemResource(R.layout.wv_unit);
		unitAdapter.setItemTextResource(R.id.tv_unit_value);
	}

	// 记录最后选择的食物
	private void updateSelected(PendingFood p) {
		int size = selectedFoods.size();
		if (p == null) {
			return;
		}
		String key = p.getName();
		if (key == null) {
			return;
		}
		int pos = -1;
		for (int i = 0; i < size; i++) {
			PendingFood q = selectedFoods.get(i);
			if (q == null) {
				continue;
			}
			String name = q.getName();
			if (key.equals(name)) {
				selectedFoods.remove(i);
				// 仅模量不为0或者分量非空的才添加到最新的记录
				if (p.getFoodNum() != null && p.getFoodNum() > 0) {
					selectedFoods.add(i, p);
				}
				pos = i;
			}
		}
		// 仅模量不为0或者分量非空的才添加到最新的记录
		if (pos == -1) {
			if (p.getFoodNum() != null && p.getFoodNum() > 0) {
				selectedFoods.add(0, p);
			}
		}

	}

	// 更新摄入总量
	private void refreshSelectedList() {
		// 动态添加记录
		selectedContainer.removeAllViews();
		selectedAdapter.notifyDataSetChanged();
		int count = selectedAdapter.getCount();
		float totalCalory = 0;
		selectedAdapter.setOnItemClickListener(new FoodPickerItemClickListener(this));
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				View v = selectedAdapter.getView(i, null, null);
				selectedContainer.addView(v);
				PendingFood p = selectedAdapter.getItem(i);

				if (p != null) {
					if (p.getTakeInCalory() == null) {
						float calory = p.getCalory();
						float gram = p.getGram();
						p.setTakeInCalory((int) Math.ceil(calory * gram / 100));
					}
					totalCalory += p.getTakeInCalory();
				}
			}
		} else {
			selectedContainer
					.addView(historyEmptyView);
		}
		countText.setText("" + count);
		totalCalorieText.setText("" + (int) Math.ceil(totalCalory));

	}

	// 更新历史数据
	private void refreshHistoryList() {

		if (foodHistories == null || foodHistories.isEmpty()) {
			historyContainer.setVisibility(View.GONE);
			superListView.setBackgroundResource(R.color.grayf5f5f5);
		} else {
			historyAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Created with the activity instance and attached to the search field's keyboard action in
	 * bindSearchListeners.
	 */
	private TextView.OnEditorActionListener editorActionListener = new FoodPickerSearchActionListener(this);

	/**
	 * Requests the soft keyboard for the search field and attaches focus, text-change,
	 * keyboard-action and clear-icon handlers, each built with this activity.
	 */
	private void bindSearchListeners() {

		cancelSearchText.setOnClickListener(this);
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(searchEdit,
				InputMethodManager.SHOW_IMPLICIT);
		searchEdit.setOnFocusChangeListener(new FoodPickerFocusListener(this));

		// 添加监听事件
		searchEdit.addTextChangedListener(new FoodSearchTextWatcher(this, null));
		searchEdit.setOnEditorActionListener(editorActionListener);
		// 设置删除搜索文本的功能
		clearSearchIcon.setOnClickListener(new FoodPickerClearListener(this));

	}

	/**
	 * Sets the clear-all label to gray empty text or orange active text by history count, relabels
	 * the list header, hides its count and binds row clicks.
	 */
	private void bindKeywordListeners() {

		emptySelectedView.setOnClickListener(this);
		if (keywordHistories.size() == 0) {
			clearHistoryText
					.setText(R.string.foodpicker_noclearkeywordhistory);
			clearHistoryText.setTextColor(getResources().getColor(
					R.color.gray));
		} else {
			clearHistoryText.setText(R.string.foodpicker_clearkeywordhistory);
			clearHistoryText.setTextColor(getResources().getColor(
					R.color.orange3));
		}
		((TextView) historyHeaderView
				.findViewById(R.id.foodpickerhistorytext)).setText("搜索历史");
		((TextView) historyHeaderView
				.findViewById(R.id.foodpickerhistorycount_fp))
				.setVisibility(View.GONE);
		keywordAdapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new FoodPickerHistoryItemListener(this));

	}

	/**
	 * Resets paging state before the first page: no end flag, empty results, offset 0, then loads
	 * 10 items from 0.
	 */
	private void startSearch() {
		noMoreData = false;
		searchResults.clear();
		offset = 0;
		loadFoods(offset, pageSize);

	}

	/**
	 * The next page starts at the current result count; with 10 results it calls loadFoods(10,
	 * 10).
	 */
	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore,
			int currentItemPos) {

		if (!noMoreData) {
			int len = searchResults.size();
			loadFoods(len, pageSize);
		}
	}

	/**
	 * A null keyword becomes "" before the query; the list is refilled from the database and the
	 * clear-all label is restyled to match.
	 */
	private void refreshKeywordHistory() {
		keywordHistories.clear();
		if (keyword == null) {
			keyword = "";
		}
		keywordHistories.addAll(KeywordHistoryDB
				.getFoodHistoryByKeyword(userId, keyword));
		keywordAdapter.notifyDataSetChanged();
		if (keywordHistories == null || keywordHistories.size() == 0) {
			clearHistoryText
					.setText(R.string.foodpicker_noclearkeywordhistory);
			clearHistoryText.setTextColor(getResources().getColor(
					R.color.gray));
		} else {
			clearHistoryText.setText(R.string.foodpicker_clearkeywordhistory);
			clearHistoryText.setTextColor(getResources().getColor(
					R.color.orange3));
		}
	}

	/**
	 * 切换键盘状态
	 */
	private void togglePanel() {
		if (inputPanel == null) {
			return;
		}
		switch (inputPanel.getVisibility()) {
			case View.VISIBLE :
				pendingKey = "";
				inputPanel.setVisibility(View.GONE);
				break;
			default :
				inputPanel.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void inputCalorie(PendingFood food, int position) {
		try {
			currentFood = (PendingFood) food.clone();
			Float num = currentFood.getFoodNum();
			if (num != null) {
				amount = (float) num;
			}else{
				amount = 0;
			}
			String unit = currentFood.getFoodUnit();
			if (unit != null && !"".equals(unit)) {
				unitName = unit;
			} else {
				unitName = "克";
			}
			List<Unit> units = currentFood.getUnits();
			if (units != null && !units.isEmpty()) {
				// 更新单位名称

				int size = units.size();
				// Wheel labels come from the food's units, and the one matching unitName becomes
				// current; units bowl and 克 with unitName 克 select index 1.
				unitNames = new String[size];
				int index = 0;
				for (int i = 0; i < size; i++) {
					Unit u = units.get(i);
					if (u != null) {
						String us = u.getName();
						if (us != null) {
							unitNames[i] = u.getName();
							if (us.equals(unitName)) {
								index = i;
							}
						}
					}
				}
				setupUnitWheel(index);
			} else {
				unitNames = new String[1];
				unitNames[0] = unitName;
				setupUnitWheel(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (amount == 0) {
			calorieText.setText("0");
		} else {
			calorieText.setText("" + amount);
		}
		togglePanel();
	}

	@Override
	public void inputHistoryCalorie(FoodHistory food, int position) {
		// Converts the history record, then loads its units from FoodUnitDB by record id and
		// attaches them so confirm can scale by unit.
		currentFood = FoodHistoryDB.ToPendingFood(food);
		Float num = food.getFoodNum();
		if (num != null) {
			amount = (float) num;
		} else {
			amount = 0;
		}
		String unit = food.getFoodUnit();
		if (unit != null && !"".equals(unit)) {
			unitName = unit;
		} else {
			unitName = "克";
		}
		ArrayList<Unit> units = (ArrayList<Unit>) FoodUnitDB.getByFoodId(food.get_id());
		if (units != null && !units.isEmpty()) {
			currentFood.setUnits(units);
			int size = units.size();
			if (units != null && size > 0) {
				unitNames = new String[size];
				int index = 0;
				for (int i = 0; i < size; i++) {
					String u = units.get(i).getName();
					if (u != null) {
						unitNames[i] = u;
						if (u.equals(unitName)){
							index = i;
						}
					} else {
						// A unit without a name gets an empty label so the wheel holds no null
						// entries.
						unitNames[i] = "";
					}
				}
				setupUnitWheel(index);
			}
		} else {
			unitNames = new String[1];
			unitNames[0] = unitName;
			setupUnitWheel(0);
		}

		if (amount == 0) {
			calorieText.setText("0");
		} else {
			calorieText.setText("" + amount);
		}
		togglePanel();
	}

	@Override
	public void inputCustomCalorie(CustomFood food, int position) {
		currentFood = CustomFoodDB.ToPendingFood(food);
		ArrayList<Unit> units = (ArrayList<Unit>) FoodUnitDB.getByFoodId(food.get_id());
		currentFood.setUnits(units);
		amount = 0;
		String unit = food.getFoodUnit();
		if (unit != null && !"".equals(unit)) {
			unitName = unit;
		} else {
			unitName = "克";
		}

		int size = units.size();
		if (units != null && size > 0) {
			unitNames = new String[size];
			int index = 0;
			for (int i = 0; i < size; i++) {
				String u = units.get(i).getName();
				if (u != null) {
					unitNames[i] = u;
					if (u.equals(unitName)){
						index = i;
					}
				} else {
					unitNames[i] = "";
				}
			}
			setupUnitWheel(index);
		} else {
			unitNames = new String[1];
			if (currentFood.getFoodUnit() != null) {
				unitNames[0] = currentFood.getFoodUnit();
			} else {
				unitNames[0] = "克";
			}
			setupUnitWheel(0);
		}
		calorieText.setText("0");
		togglePanel();
	}

	@Override
	public void inputSelectedCalorie(PendingFood food, int position) {
		try {
			currentFood = (PendingFood) food.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		Float num = currentFood.getFoodNum();
		if (num != null) {
			amount = (float) num;
		} else {
			amount = 0;
		}
		String unit = currentFood.getFoodUnit();
		if (unit != null && !"".equals(unit)) {
			unitName = unit;
		} else {
			unitName = "克";
		}
		unitNames = new String[1];
		if (currentFood.getFoodUnit() != null) {
			unitNames[0] = currentFood.getFoodUnit();
		} else {
			unitNames[0] = "克";
		}
		setupUnitWheel(0);

		if (amount == 0) {
			calorieText.setText("0");
		} else {
			calorieText.setText("" + amount);
		}
		togglePanel();
	}

	// 历史点击事件
	private AdapterView.OnItemClickListener historyItemClickListener = new FoodPickerItemDetailListener(this);

	// 自定义点击事件
	private AdapterView.OnItemClickListener customItemClickListener = new FoodPickerItemEditListener(this);

	// 搜索结果点击事件
	private AdapterView.OnItemClickListener searchItemClickListener = new FoodPickerRecordDetailListener(this);

	private KeyboardGridAdapter keyboardAdapter;

	/**
	 * Binds the keypad grid to a handler built with this activity, with decimal input enabled.
	 */
	private void setupKeyboard() {
		keyboardAdapter = new KeyboardGridAdapter(
				NewFoodPickerActivity.this, new FoodPickerKeyboardListener(this));
		keyboardAdapter.setIsDecimal(true);
		GridView keyboard = (GridView) findViewById(R.id.foodpickerforkey_gv);
		keyboard.setAdapter(keyboardAdapter);

	}

	/**
	 * Sends size, offset and the keyword run through ParserUtils.toUTF; the callback gets the same
	 * offset, limit and the raw keyword. Example: loadFoods(10, 10) sends size "10" and offset
	 * "10".
	 */
	private void loadFoods(int offset, int limit) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("size", "" + limit);
		map.put("offset", offset - this.offset + "");
		map.put("food_name", ParserUtils.toUTF(keyword));
		FoodsNet.getInstance().getFoodCalorie(map,
				createFoodsCallback((offset - this.offset) + "",
						limit + "", keyword));
	}

	private CallBack createFoodsCallback(final String offset,
			final String limit, final String foodName) {
		return new FoodPickerQueryCallBack(this, foodName, offset, limit);
	}

	// 处理搜索返回的食物列表
	private void handleFoodsResult(JsonObject jsonObject) {
		int result = jsonObject.get("result").getAsInt();
		if (result == 1) {
			PendingFood[] foodList = gson.fromJson(
					jsonObject.get("message"), PendingFood[].class);
			// An empty page after earlier results marks the end and hides the loading indicator;
			// an empty first page leaves searchResults empty and shows the empty-state header.
			if (foodList.length == 0 && searchResults.size() != 0) {
				noMoreData = true;
				superListView.hideMoreProgress();
			}
			for (PendingFood pendingFood : foodList) {
				if (pendingFood != null) {
					searchResults.add(pendingFood);
				}
			}
			if (searchResults.isEmpty()) {
				// 显示暂时没有搜索
				showEmptyResult(keyword);
			} else {
				// A non-null emptyResultView means an empty-state header was shown before, so its
				// create button is hidden now that results exist.
				if (emptyResultView != null) {
					createFoodButton.setVisibility(View.GONE);
				}
				superListView.setOnItemClickListener(searchItemClickListener);
			}
			foodItemAdapter.notifyDataSetChanged();
		} else if (result == 2) {
			String msg = jsonObject.get("message")
					.getAsString();
			UIUtils.showToast(NewFoodPickerActivity.this, getString(R.string.food_search_error)
					+ msg);
		} else {
			UIUtils.showToast(NewFoodPickerActivity.this, getString(R.string.food_search_failed));
		}
	}

	// 更新选项卡样式
	private void updateTabStyle(int index) {

		if (index == 0) {
			historyTab.setTextColor(getResources().getColor(
					R.color.orange));
			historyTab
					.setBackgroundResource(R.drawable.foodpickertabtab_bg);
			customTab.setTextColor(getResources().getColor(R.color.gray4));
			customTab.setBackgroundResource(0);
		} else {
			customTab.setTextColor(getResources().getColor(
					R.color.orange));
			customTab.setBackgroundResource(R.drawable.foodpickertabtab_bg);
			historyTab.setTextColor(getResources()
					.getColor(R.color.gray4));
			historyTab.setBackgroundResource(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				if (inputPanel.getVisibility() == View.VISIBLE) {
					inputPanel.setVisibility(View.GONE);
				} else {
					result = super.onKeyDown(keyCode, event);
				}
				break;
			default :
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		data.putParcelableArrayListExtra("foods", selectedFoods);
		setResult(-1, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1 :
					if (intent != null
							&& intent.getStringExtra("food_name") != null
							&& !intent.getStringExtra("food_name").equals("")) {
						keyword = intent.getStringExtra("food_name");
						if (keyword != null) {
							keyword = keyword
									.replaceAll("\\s+", "");
						}
						reloadCustomFoods();
					}
					break;
				case 3 :
					reloadCustomFoods();
					break;
			}
		}
	}

	/**
	 * Refills the existing customFoods list in place instead of replacing the field, then redraws
	 * the custom adapter.
	 */
	private void reloadCustomFoods() {
		customFoods.clear();
		customFoods.addAll(CustomFoodDB
				.getFoodsByUserId(userId));
		customAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls methods named onEventMainThread on the main thread; a CREATE event merges the
	 * food and closes the panel just as confirm does.
	 */
	public void onEventMainThread(FoodEvent event) {
		if (event.getAction().equals(MqEvents.CREATE)) {
			PendingFood p = event.getPendingFood();
			updateSelected(p);
			showHistoryTab();

			pendingKey = "";
			inputPanel.setVisibility(View.GONE);
		}
	}

}
