/*
 * Search screen for foods. On each resume it reloads the current user's search history and custom
 * foods from local storage and shows or hides their sections. Typed queries go page by page to the
 * food-calorie service, and the returned foods are appended to a result list. onCreate reads the
 * meal type, day key and add-flow flag from the launching intent, then binds views, builds
 * adapters and attaches listeners in that order. Listener objects built around this activity reach
 * its private state through the static accessors, and a FoodEvent from the event bus closes the
 * screen.
 */
package com.garbera.mq.view.activity.food;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.data.net.FoodsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.FoodEvent;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter;
import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter.deleteRecordFood;
import com.garbera.mq.view.adapter.food.FoodItemAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.garbera.mq.widget.SearchBar;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.FoodReSearchAddListener;
import unnamed.FoodReSearchCallBack;
import unnamed.FoodReSearchScrollListener;
import unnamed.FoodReSearchDeleteListener;
import unnamed.FoodReSearchItemClickListener;
import unnamed.OpenCustomFoodListener;
import unnamed.CloseSearchListener;
import unnamed.SearchClearClickListener;
import unnamed.SearchFocusHideListener;
import unnamed.SearchTouchHideListener;
import unnamed.OpenCreateFoodListener;
import unnamed.FoodReSearchHistoryItemClickListener;

/**
 * Registered with the default EventBus from onCreate to onDestroy, so FoodEvent posts reach
 * onEventMainThread only while the activity exists.
 */
public class FoodReSearchActivity extends BaseActivityR {
    private SearchBar searchBar;

    private LinearLayout historyLayout, customFoodsLayout;
    private MqSuperListview historyListView;

    private LinearLayout resultLayout, resultContainer;
    private LinearLayout notFoundLayout;
    private TextView notFoundText;
    private TextView createFoodButton;
    /**
     * Rows shown by foodAdapter; parseFoodResult appends each returned page, so this list grows
     * across the pages of one search.
     */
    private ArrayList<PendingFood> pendingFoods;
    private ListView resultListView;
    private FoodItemAdapter foodAdapter;

    private ArrayList<FoodHistory> historyList;
    private FoodHistoryItemAdapter historyAdapter;

    private ArrayList<CustomFood> customFoodList;

    /**
     * Paging offset, written through setSearchOffset from outside the class.
     */
    private int searchOffset;
    /**
     * Sent as "size" with every request, so each page asks for 10 foods.
     */
    private static int pageSize = 10;

    // numberkeyboard
    private MQNumberKeyboard numberKeyboard;

    private int foodType;
    private String dateKey;

    /**
     * True when launched with "isAdd"; it decides whether a FoodEvent opens AddFoodActivity before
     * finishing.
     */
    private boolean fromAddFlow; // isAddFlow
    /**
     * Set to this activity first thing in onCreate; used as the Context for the result adapter and
     * the navigation intents.
     */
    private Activity hostActivity;

    /**
     * Formats today's date as the default dateKey: four-digit year, two-digit month and day, no
     * separators.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Set once a follow-up page returns no results
     */
    private boolean noMoreResults = false;

    /**
     * The static methods below let code outside the class read and change private fields and call
     * private methods; the setters return the value they store.
     */
    public static FoodItemAdapter getFoodAdapter(FoodReSearchActivity activity) {
        return activity.foodAdapter;
    }

    public static FoodHistoryItemAdapter getHistoryAdapter(FoodReSearchActivity activity) {
        return activity.historyAdapter;
    }

    public static ArrayList<FoodHistory> getHistoryList(FoodReSearchActivity activity) {
        return activity.historyList;
    }

    public static Activity getHostActivity(FoodReSearchActivity activity) {
        return activity.hostActivity;
    }

    public static ArrayList<PendingFood> getPendingFoods(FoodReSearchActivity activity) {
        return activity.pendingFoods;
    }

    public static int getScrollPosition(FoodReSearchActivity activity) {
        return activity.scrollPosition;
    }

    public static SearchBar getSearchBar(FoodReSearchActivity activity) {
        return activity.searchBar;
    }

    public static int setScrollPosition(FoodReSearchActivity activity, int value) {
        activity.scrollPosition = value;
        return value;
    }

    public static int setSearchOffset(FoodReSearchActivity activity, int value) {
        activity.searchOffset = value;
        return value;
    }

    public static LinearLayout getResultLayout(FoodReSearchActivity activity) {
        return activity.resultLayout;
    }

    /**
     * Re-applies the history/result visibility rule from onResume without reloading either list.
     */
    public static void refreshEmptyState(FoodReSearchActivity activity) {
        activity.initContentView();
    }

    public static void fetchFoodCalorie(FoodReSearchActivity activity, String foodName, int offset) {
        activity.requestFoodCalorie(foodName, offset);
    }

    /**
     * Both delegates run the same parser, so remote and local responses must share the shape
     * parseFoodResult expects.
     */
    public static void delegateSearchResult(FoodReSearchActivity activity, JsonObject response) {
        activity.parseFoodResult(response);
    }

    public static void delegateLocalSearchResult(FoodReSearchActivity activity, JsonObject response) {
        activity.parseFoodResult(response);
    }

    /**
     * The result container shows only when there is history. With no history and no custom foods
     * the history section hides too. With no history but some custom foods, the history section is
     * left as it was.
     */
    private void initContentView() {
        if (!historyList.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.VISIBLE);

        } else if (customFoodList.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
            resultContainer.setVisibility(View.GONE);
        } else
            resultContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        EventBus.getDefault().register(this);

        // Missing extras fall back to -1 for the meal type and false for the add flow; a missing
        // or empty dateKey becomes today's date below.
        foodType = getIntent().getIntExtra("foodType", -1);
        dateKey = getIntent().getStringExtra("dateKey");
        fromAddFlow = getIntent().getBooleanExtra("isAdd", false);
        if (StringUtil.isNullOrEmpty(dateKey)) {
            dateKey = dateFormat.format(new Date());
        }

        mTitleBar.hideTitleBar();
        // Order matters: initAdapters needs numberKeyboard and both list views from bindViews, and
        // bindListeners needs those views too. The listener fields used here are already set,
        // because instance field initializers run at construction, before onCreate.
        bindViews();
        initAdapters();
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_food_resrc;
    }

    private void bindListeners() {
        customFoodsLayout.setOnClickListener(new OpenCustomFoodListener(this));
        searchBar.setOnCancelClick(new CloseSearchListener(this));
        searchBar.setOnSearchClick(new SearchClearClickListener(this));
        searchBar.setFocusChangeListener(new SearchFocusHideListener(this));
        searchBar.setOnEidtTouch(new SearchTouchHideListener(this));
        resultListView.setOnItemClickListener(resultItemClickListener);
        resultListView.setOnScrollListener(resultScrollListener);
        createFoodButton.setOnClickListener(new OpenCreateFoodListener(this));
    }

    /**
     * Both adapters share the keyboard widget and wrap the lists held here, so later changes to
     * historyList or pendingFoods show after notifyDataSetChanged.
     */
    private void initAdapters() {
        pendingFoods = new ArrayList<PendingFood>();
        historyList = new ArrayList<FoodHistory>();
        customFoodList = new ArrayList<CustomFood>();
        // history list

        historyAdapter = new FoodHistoryItemAdapter(this, historyList, numberKeyboard);
        historyAdapter.setSwipeable(true);
        historyAdapter.setDeleteRecordFood(deleteRecordListener);
        historyAdapter.setOnItemClickListener(historyItemClickListener);

        historyListView.setAdapter(historyAdapter);
        // result list

        foodAdapter = new FoodItemAdapter(hostActivity, 0, pendingFoods, numberKeyboard);
        resultListView.setAdapter(foodAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The lists are cleared and refilled in place because the adapters hold these same list
        // objects; assigning new lists would leave the adapters on the old ones.
        historyList.clear();
        customFoodList.clear();
        // Reloaded on every resume, so entries added or removed on other screens appear here.
        historyList.addAll(FoodHistoryDB.getFoodHistoryByUserId(MqHelper.getUserId()));
        customFoodList.addAll(CustomFoodDB.getFoodsByUserId(MqHelper.getUserId()));

        /* 初始化最近搜索的状态 */
        if (!historyList.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.VISIBLE);

        } else if (customFoodList.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
            resultContainer.setVisibility(View.GONE);
        } else
            resultContainer.setVisibility(View.GONE);

        /* 初始化自定义食物栏目的状态 */
        if (!customFoodList.isEmpty()) {
            // Together with the block above, the history section ends visible when either list has
            // entries and hidden when both are empty; the custom-foods row shows only when custom
            // foods exist.
            historyLayout.setVisibility(View.VISIBLE);
            customFoodsLayout.setVisibility(View.VISIBLE);

        } else if (historyList.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
            customFoodsLayout.setVisibility(View.GONE);
        } else
            customFoodsLayout.setVisibility(View.GONE);

        // Only the history adapter is refreshed; the custom foods have no adapter on this screen.
        historyAdapter.notifyDataSetChanged();
    }

    private void bindViews() {
        historyLayout = (LinearLayout) this.findViewById(R.id.history_layout);
        resultContainer = (LinearLayout) this.findViewById(R.id.result_container);
        customFoodsLayout = (LinearLayout) this.findViewById(R.id.customUser_layout);

        historyListView = (MqSuperListview) this.findViewById(R.id.food_frgmt_list_history);

        resultLayout = (LinearLayout) this.findViewById(R.id.food_frgmt_layout_res);
        createFoodButton = (TextView) this.findViewById(R.id.food_main_btn_create);
        resultListView = (ListView) this.findViewById(R.id.food_frgmt_list_res);
        // The header is added here, before initAdapters calls setAdapter on this list, which older
        // Android versions require.
        addHeaderView();

        searchBar = (SearchBar) this.findViewById(R.id.food_title_bar);
        searchBar.setHint("请输入食物名称...");
        searchBar.requestEidtFocus();

        numberKeyboard = (MQNumberKeyboard) findViewById(R.id.num_keyboard_edit);
        numberKeyboard.setActivity(this);
        // The shared keyboard accepts decimals and at most 5 characters.
        numberKeyboard.setIsDecimal(true);
        numberKeyboard.setTextMaxlength(5);
    }

    private void addHeaderView() {
        LinearLayout titleLayout = new LinearLayout(this);
        // The wrapper becomes a ListView header, so it needs AbsListView.LayoutParams rather than
        // LinearLayout ones.
        titleLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.removeAllViews();

        View headerView = getLayoutInflater().inflate(R.layout.food_frgmt_layout_resempty,
                null);
        notFoundText = (TextView) headerView.findViewById(R.id.food_frgmt_res_txt_empty);
        notFoundLayout = (LinearLayout) headerView.findViewById(R.id.food_frgmt_res_layout_empty);
        // Hidden until a search finds nothing; setNotFoundText shows it, and tapping it runs
        // FoodReSearchAddListener.
        notFoundLayout.setVisibility(View.GONE);
        titleLayout.addView(headerView);

        resultListView.addHeaderView(titleLayout);

        notFoundLayout.setOnClickListener(new FoodReSearchAddListener(this));
    }

    /**
     * Launches the screen; the three extras match the keys onCreate reads.
     */
    public static void enterActivity(Context context, int foodType, String dateKey, boolean isAdd) {
        Intent intent = new Intent(context, FoodReSearchActivity.class);
        intent.putExtra("foodType", foodType);
        intent.putExtra("dateKey", dateKey);
        intent.putExtra("isAdd", isAdd);
        context.startActivity(intent);
    }

    /**
     * Both branches finish the screen; in the add flow the event is first forwarded to
     * AddFoodActivity with the same meal type and day key.
     */
    public void onEventMainThread(FoodEvent event) {
        LogUtils.LOGI("Tobin", "food eeeeeeeeeeeeeeee");
        if (fromAddFlow) {
            AddFoodActivity.enterActivity(hostActivity, foodType, dateKey, fromAddFlow, event);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Like the other listener fields, created at construction with this activity passed in.
     */
    deleteRecordFood deleteRecordListener = new FoodReSearchDeleteListener(this);

    private AdapterView.OnItemClickListener resultItemClickListener = new FoodReSearchItemClickListener(this);

    /**
     * Example: foodName "rice" with offset 20 sends size "10", offset "20" and the UTF-converted
     * name; the callback gets the same offset and size as strings plus the raw name.
     */
    private void requestFoodCalorie(String foodName, final int offset) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("size", pageSize + "");
        map.put("offset", offset + "");
        map.put("food_name", ParserUtils.toUTF(foodName));
        FoodsNet.getInstance().getFoodCalorie(map,
                createCallBack(offset + "", pageSize + "", foodName));
    }

    private CallBack createCallBack(String offset, String size, String foodName) {

        return new FoodReSearchCallBack(this, foodName, offset, size);
    }

    /**
     * Responses whose "result" is not 1 are ignored. hasPending is read before appending, so only
     * a search's first page scrolls the list back to the top.
     */
    private void parseFoodResult(JsonObject response) {
        if (response.get("result").getAsInt() == 1) {
            boolean hasPending = (pendingFoods.size() > 0);
            resultLayout.setVisibility(View.VISIBLE);
            foodAdapter.setKeyword(searchBar.getSearchKey());

            PendingFood[] foodArr = gson
                    .fromJson(response.get("message"), PendingFood[].class);

            // An empty page after earlier results marks the end of paging; an empty first page
            // instead leads to the not-found header below.
            if (foodArr.length == 0 && pendingFoods.size() != 0) {
                // no more results
                noMoreResults = true;
            }
            // Null entries in the returned array are skipped.
            for (PendingFood food : foodArr) {
                if (food != null) {
                    pendingFoods.add(food);
                }
            }
            // With no results at all the keyword header is shown and the create button hidden;
            // otherwise the header is hidden and the button shown.
            if (pendingFoods.isEmpty()) {
                setNotFoundText(searchBar.getSearchKey());
                createFoodButton.setVisibility(View.GONE);
            } else {
                notFoundLayout.setVisibility(View.GONE);
                createFoodButton.setVisibility(View.VISIBLE);
            }
            foodAdapter.notifyDataSetChanged();
            // 如果原来没有搜索结果，则把列表滚动到顶部
            if (!hasPending) {
                resultListView.setSelection(0);
            }
        }
    }

    /**
     * Shows the not-found header with the query inserted into its message.
     */
    public void setNotFoundText(String searchKey) {
        notFoundLayout.setVisibility(View.VISIBLE);
        notFoundText.setText("居然没有搜索到 '" + searchKey + "' T_T，创建一个吧");
    }

    private AdapterView.OnItemClickListener historyItemClickListener = new FoodReSearchHistoryItemClickListener(this);

    /**
     * Read and written only through getScrollPosition and setScrollPosition.
     */
    private int scrollPosition = 0;

    private AbsListView.OnScrollListener resultScrollListener = new FoodReSearchScrollListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK acts: it opens FoodHistoryActivity on tab index 1
        // while this screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Intent intent = new Intent(hostActivity, FoodHistoryActivity.class);
                    intent.putExtra("tabIndex", 1);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
