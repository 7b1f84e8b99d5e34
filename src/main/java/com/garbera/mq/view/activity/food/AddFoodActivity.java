/*
 * Screen for building the list of foods eaten at one meal (meal index 0 to 3) on one day, then
 * saving it. onCreate reads the meal, date key and add-mode flag from the intent, then calls
 * initViews, bindListeners and initContentView in that order; each step relies on the views, lists
 * and dialogs the one before it created. Foods arrive as FoodEvents, either through EventBus or
 * replayed from the static foodEvents. mainThreadOps converts each event's amount and unit into
 * grams and calorie intake, and updateSelectedFoods merges the food into selectedFoods, newest
 * first. saveAndExit merges the list through RecordManager, writes it to the database and removes
 * the old date's record if the date changed. The static get/set methods give listener classes
 * access to private state such as the lists, dialogs and the changed flag.
 */
package com.garbera.mq.view.activity.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.net.FoodsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.FoodEvent;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.view.adapter.food.FoodItemAdapter;
import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBar;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.NumberTextView;
import com.garbera.mq.widget.SearchBar;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.CalendarDialog;
import com.garbera.mq.widget.materialcalendarview.OnDateChangedListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AddFoodItemClickListener;
import unnamed.AddFoodFocusChangeListener;
import unnamed.AddFoodTouchListener;
import unnamed.AddFoodHistoryClickListener;
import unnamed.AddFoodDeleteListener;
import unnamed.AddFoodItemLongClickListener;
import unnamed.AddFoodDateClickListener;
import unnamed.AddFoodReSearchClickListener;
import unnamed.AddFoodCallBack;
import unnamed.AddFoodCreateClickListener;
import unnamed.AddFoodScrollListener;
import unnamed.AddFoodHideSearchListener;
import unnamed.AddFoodDateSelectListener;
import unnamed.AddFoodSearchItemClickListener;
import unnamed.AddFoodShowSoftInputRunnable;
import unnamed.AddFoodShowSearchListener;
import unnamed.AddFoodDialogClickListener;
import unnamed.AddFoodClearSearchListener;
import unnamed.AddFoodResetListener;

public class AddFoodActivity extends BaseActivityR {

    /**
     * Built in initViews over the searchResults list object itself, so result pages must be
     * appended to that same list; reassigning searchResults would leave the adapter showing the
     * old one.
     */
    private FoodItemAdapter searchAdapter;
    private FoodSelectedItemAdapter selectedAdapter;

    private CalendarDialog calendarDialog;

    private SearchBar searchBar;
    private TextView createFoodText;
    private MqButton confirmButton;
    /**
     * Eight-digit year-month-day key for the day being edited, produced by dateFormat. setDateKey
     * can replace it, and saveAndExit compares it with originalDateKey to decide whether the
     * record moved to another day.
     */
    private String dateKey;
    private MQNumberKeyboard numberKeyboard;
    private LinearLayout notFoundLayout;
    private TextView notFoundText;
    private TextView foodCountText;
    private NumberTextView totalCalorieText;

    private ListView searchListView;
    private ListView selectedListView;
    private Date date;

    private View hintPanel; // 友情提示
    private View selectedPanel; // 已选中食物
    private View searchPanel; // 搜索的食物
    private View emptyHintView; // 当食物为空时提示语

    /**
     * Search hits collect here across pages; handleSearchResult appends each page and nothing in
     * this class clears the list.
     */
    private ArrayList<PendingFood> searchResults;
    /**
     * Foods of this meal in display order; new and merged entries go to index 0, so the newest
     * sits at the top of selectedListView.
     */
    private ArrayList<PendingFood> selectedFoods;
    /**
     * Entries dropped as duplicates in updateSelectedFoods; saveAndExit removes those with a
     * positive code from PendingFoodDB.
     */
    private ArrayList<PendingFood> deletedFoods;

    /**
     * Meal index from the intent; addTotalsHeader labels 0 to 3 as breakfast, lunch, dinner and
     * extra meal. The default -1 makes initContentView skip loading saved foods.
     */
    private int foodType;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private Button saveButton;
    /**
     * Static, so it outlives any single screen; saveAndExit calls it with the saved dateKey, and
     * onDestroy sets it back to null.
     */
    public static ILocalCallback<String> onSaveCallback;
    AdapterView.OnItemClickListener selectedItemClickListener = new AddFoodItemClickListener(this);

    /**
     * Set only when not in add mode, so in add mode it stays null and saveAndExit never deletes a
     * record from an earlier date.
     */
    private String originalDateKey;
    /**
     * Set in handleSearchResult when an empty page comes back after earlier pages filled
     * searchResults.
     */
    private boolean hasMoreResults = false;
    /**
     * Set by mainThreadOps and setChanged. It decides whether onBackPressed shows the
     * unsaved-changes dialog and whether saveAndExit writes anything.
     */
    private boolean hasChanged = false;
    private BottomSelectDialog selectDialog;

    /**
     * Static accessors like this one, down to setDate, let the listener classes read and write
     * this activity's private fields. Several of them return the same field (mActivity, mContext
     * or mTitleBar) under different names; each setter stores the value and returns it.
     */
    public static BaseActivityR getActivity(AddFoodActivity activity) {
        return activity.mActivity;
    }

    public static Context getAppContext(AddFoodActivity activity) {
        return activity.mContext;
    }

    public static BaseActivityR getBaseActivity(AddFoodActivity activity) {
        return activity.mActivity;
    }

    public static CalendarDialog getCalendarDialog(AddFoodActivity activity) {
        return activity.calendarDialog;
    }

    public static Date getDate(AddFoodActivity activity) {
        return activity.date;
    }

    public static String getDateKey(AddFoodActivity activity) {
        return activity.dateKey;
    }

    public static ArrayList<PendingFood> getDeletedFoods(AddFoodActivity activity) {
        return activity.deletedFoods;
    }

    public static Context getDialogContext(AddFoodActivity activity) {
        return activity.mContext;
    }

    public static int getFoodType(AddFoodActivity activity) {
        return activity.foodType;
    }

    public static Context getFragmentContext(AddFoodActivity activity) {
        return activity.mContext;
    }

    public static BaseActivityR getHostActivity(AddFoodActivity activity) {
        return activity.mActivity;
    }

    public static Context getHostContext(AddFoodActivity activity) {
        return activity.mContext;
    }

    public static MQNumberKeyboard getNumberKeyboard(AddFoodActivity activity) {
        return activity.numberKeyboard;
    }

    public static BaseActivityR getOwnerActivity(AddFoodActivity activity) {
        return activity.mActivity;
    }

    public static Context getPageContext(AddFoodActivity activity) {
        return activity.mContext;
    }

    public static BaseActivityR getParentActivity(AddFoodActivity activity) {
        return activity.mActivity;
    }

    public static int getScrollState(AddFoodActivity activity) {
        return activity.scrollState;
    }

    public static FoodItemAdapter getSearchAdapter(AddFoodActivity activity) {
        return activity.searchAdapter;
    }

    public static SearchBar getSearchBar(AddFoodActivity activity) {
        return activity.searchBar;
    }

    public static ArrayList<PendingFood> getSearchResults(AddFoodActivity activity) {
        return activity.searchResults;
    }

    public static BottomSelectDialog getSelectDialog(AddFoodActivity activity) {
        return activity.selectDialog;
    }

    public static ArrayList<PendingFood> getSelectedFoods(AddFoodActivity activity) {
        return activity.selectedFoods;
    }

    public static ListView getSelectedListView(AddFoodActivity activity) {
        return activity.selectedListView;
    }

    public static TitleBar getTitleBar(AddFoodActivity activity) {
        return activity.mTitleBar;
    }

    public static TitleBar getTitleBarFourth(AddFoodActivity activity) {
        return activity.mTitleBar;
    }

    public static TitleBar getTitleBarSecond(AddFoodActivity activity) {
        return activity.mTitleBar;
    }

    public static TitleBar getTitleBarThird(AddFoodActivity activity) {
        return activity.mTitleBar;
    }

    public static BottomSelectDialog getUnsavedDialog(AddFoodActivity activity) {
        return activity.unsavedDialog;
    }

    public static int setLastIndex(AddFoodActivity activity, int value) {
        activity.lastIndex = value;
        return value;
    }

    public static int setScrollState(AddFoodActivity activity, int value) {
        activity.scrollState = value;
        return value;
    }

    public static BottomSelectDialog setSelectDialog(AddFoodActivity activity, BottomSelectDialog value) {
        activity.selectDialog = value;
        return value;
    }

    public static MqButton getSubmitButton(AddFoodActivity activity) {
        return activity.confirmButton;
    }

    /**
     * These static forwarders let outside listeners call private methods, for example to reload
     * the totals after a row is edited or to fetch another search page.
     */
    public static void refreshTotalsOf(AddFoodActivity activity) {
        activity.refreshTotals();
    }

    public static boolean setChanged(AddFoodActivity activity, boolean value) {
        activity.hasChanged = value;
        return value;
    }

    public static String setDateKey(AddFoodActivity activity, String value) {
        activity.dateKey = value;
        return value;
    }

    public static void handleSearchResult(AddFoodActivity activity, final JsonObject resultObj) {
        activity.handleSearchResult(resultObj);
    }

    public static void saveAndExit(AddFoodActivity activity, boolean isShare) {
        activity.saveAndExit(isShare);
    }

    public static void showPanels(AddFoodActivity activity, int flag) {
        activity.showPanels(flag);
    }

    public static void searchFoods(AddFoodActivity activity, String key, int offset) {
        activity.searchFoods(key, offset);
    }

    public static Date setDate(AddFoodActivity activity, Date value) {
        activity.date = value;
        return value;
    }

    /**
     * The FoodEvent is stored in a static field, not in the intent. initContentView replays it
     * when the screen opens in add mode or without a usable date key and meal, and it stays set
     * until the next call overwrites it.
     */
    public static void enterActivity(Context context, int type, String date,
                                     boolean isAdd, FoodEvent event) {
        foodEvents = event;
        Intent intent = new Intent(context, AddFoodActivity.class);
        intent.putExtra("foodType", type);
        intent.putExtra("dateKey", date);
        intent.putExtra("isAdd", isAdd);
        context.startActivity(intent);
    }

    /**
     * 是否是在当天点击加号按钮进入该页面
     */
    private boolean isAddMode;

    /**
     * Registering with EventBus first means FoodEvents posted while the screen is open reach
     * onEventMainThread; onDestroy unregisters. A missing date key becomes today's key. A key that
     * will not parse falls back to today's Date but keeps the unparsed key string.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        foodType = getIntent().getIntExtra("foodType", -1);
        dateKey = getIntent().getStringExtra("dateKey");
        isAddMode = getIntent().getBooleanExtra("isAdd", false);
        // When not in add mode and the extra is missing, originalDateKey stays null while dateKey
        // defaults to today. saveAndExit then sees the key as changed and saves.
        if (!isAddMode) {
            originalDateKey = dateKey;
        }
        if (StringUtil.isNullOrEmpty(dateKey)) {
            date = new Date();
            dateKey = dateFormat.format(date);
        } else {
            try {
                date = dateFormat.parse(dateKey);
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date();
            }
        }

        // 初始化views
        initViews();

        // 绑定事件
        bindListeners();

        // 加载已添加的数据
        initContentView();
    }

    /**
     * In edit mode with a valid date key and meal, saved foods are loaded into selectedFoods and
     * shown through refreshTotals. If there are none, the search field is focused and
     * AddFoodShowSoftInputRunnable is posted after 500 ms. In every other case, a pending static
     * foodEvents is applied as if it had just been posted.
     */
    private void initContentView() {
        if (!StringUtil.isNullOrEmpty(dateKey) && foodType >= 0 && !isAddMode) {
            searchBar.clearFocus();
            ArrayList<PendingFood> savedFoods = RecordManager.getInstance()
                    .getFoods(foodType, dateKey);
            if (savedFoods != null && savedFoods.size() > 0) {
                selectedFoods.addAll(savedFoods);
                refreshTotals();
            } else {
                searchBar.requestEidtFocus();
                // Created on the main thread, so it uses the main looper and the runnable runs on
                // the UI thread after the delay.
                Handler handler = new Handler();
                handler.postDelayed(new AddFoodShowSoftInputRunnable(this), 500);

            }
        } else {
            if (foodEvents != null) {
                mainThreadOps(foodEvents);
            }
        }
    }

    /**
     * Must run after initViews, because it wires the dialogs, lists, keyboard and adapters created
     * there. It also builds unsavedDialog with save and don't-save options, which onBackPressed
     * relies on.
     */
    private void bindListeners() {
        saveButton.setOnClickListener(new AddFoodShowSearchListener(this));
        String[] options = new String[]{"保存(￣3￣)", "不保存(→_→)"};
        unsavedDialog = new BottomSelectDialog(mContext, options, new AddFoodDialogClickListener(this));
        unsavedDialog.setTitle("不保存下记录么？o(>﹏<)o");
        searchListView.setOnItemClickListener(searchItemClickListener);
        selectedListView.setOnItemClickListener(selectedItemClickListener);
        // The amount keyboard accepts decimals up to 5 characters, so an entry such as 123.5 fits
        // but 1234.5 does not.
        numberKeyboard.setIsDecimal(true);
        numberKeyboard.setTextMaxlength(5);
        searchBar.setOnSearchClick(new AddFoodClearSearchListener(this));
        searchBar.setOnCancelClick(new AddFoodResetListener(this));
        searchBar.setFocusChangeListener(new AddFoodFocusChangeListener(this));
        searchBar.setOnEidtTouch(new AddFoodTouchListener(this));

        createFoodText.setOnClickListener(new AddFoodHistoryClickListener(this));
        // Capping the calendar at the current date keeps the user from moving the record to a
        // future day. The calendar opens on the date parsed in onCreate.
        calendarDialog.setMaxSelectDate(new Date());
        calendarDialog.setCurrentDate(date);
        calendarDialog.setOnDateChangedListener(dateChangedListener);

        confirmButton.setOnClickListener(submitClickListener);

        selectedAdapter.setSwipeable(true);
        selectedAdapter.setDeleteRecordFood(new AddFoodDeleteListener(this));

        selectedListView.setOnItemLongClickListener(new AddFoodItemLongClickListener(this));
        searchListView.setOnScrollListener(searchScrollListener);
    }

    /**
     * updateTitle runs first and needs date, which onCreate has already set. The three lists are
     * created before the adapters because the adapters hold those list objects. Both headers are
     * added before setAdapter, the order ListView has required on older Android versions.
     */
    private void initViews() {
        updateTitle();
        calendarDialog = new CalendarDialog(mContext);

        searchResults = new ArrayList<PendingFood>();
        selectedFoods = new ArrayList<PendingFood>();
        deletedFoods = new ArrayList<PendingFood>();
        searchBar = (SearchBar) findViewById(R.id.search_bar);
        createFoodText = (TextView) findViewById(R.id.create_food_text);
        confirmButton = (MqButton) findViewById(R.id.confirm_button);

        searchPanel = findViewById(R.id.search_panel);
        selectedPanel = findViewById(R.id.selected_panel);
        hintPanel = findViewById(R.id.hint_panel);
        numberKeyboard = (MQNumberKeyboard) findViewById(R.id.keyboard_view);

        searchListView = (ListView) findViewById(R.id.search_list_view);
        selectedListView = (ListView) findViewById(R.id.selected_list_view);

        searchAdapter = new FoodItemAdapter(mContext, 0, searchResults,
                numberKeyboard);
        selectedAdapter = new FoodSelectedItemAdapter(mContext,
                selectedFoods, numberKeyboard);

        saveButton = (Button) findViewById(R.id.save_button);

        addSearchHeader();
        addTotalsHeader();

        searchListView.setAdapter(searchAdapter);

        selectedListView.setAdapter(selectedAdapter);
        numberKeyboard.setActivity(mActivity);

        searchListView.setVisibility(View.GONE);
        searchBar.setHint("请输入食物名称...");

    }

    /**
     * Counts the days between date and now. 0, 1 and 2 give today, yesterday and the day before;
     * anything else shows month and day. getMonth is zero-based, so a date in March (getMonth 2)
     * is shown as 3月.
     */
    private void updateTitle() {

        int different = CommonUtils.getDatesDifferent(date, new Date());
        if (different == 0) {
            mTitleBar.setTitle("今天");
        } else if (different == 1) {
            mTitleBar.setTitle("昨天");
        } else if (different == 2) {
            mTitleBar.setTitle("前天");
        } else {
            mTitleBar.setTitle((date.getMonth() + 1) + "月"
                    + date.getDate() + "日");
        }
        mTitleBar.setRightText("添加");
        mTitleBar
                .setTitleDrawableRight(R.drawable.arrow_down);
        mTitleBar.setTitleOnclickListener(new AddFoodDateClickListener(this));
        mTitleBar.setRightBtnClickListener(new AddFoodReSearchClickListener(this));

    }

    public static FoodEvent foodEvents;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_food;
    }

    /**
     * Sends size, offset and the encoded food name. With pageSize 10 and offset 20 the request
     * carries size=10 and offset=20, and the same values go to the callback as strings so it can
     * ask for the next page.
     */
    private void searchFoods(String key, int offset) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("size", pageSize + "");
        params.put("offset", offset + "");
        params.put("food_name", ParserUtils.toUTF(key));
        FoodsNet.getInstance().getFoodCalorie(params,
                createSearchCallback(offset + "", pageSize + "", key));
    }

    /**
     * Page size shared by every instance and written into each search request.
     */
    private static int pageSize = 10;

    View.OnClickListener submitClickListener = new AddFoodHideSearchListener(this);
    private CallBack createSearchCallback(final String offset,
                                          final String pageSize, final String searchKey) {
        return new AddFoodCallBack(this, searchKey, offset, pageSize);

    }

    /**
     * Acts only on responses whose result field is 1; other responses change nothing. noResult is
     * true when searchResults already held items, meaning this response is a further page. Only a
     * first page scrolls the list back to position 0. Null entries in the parsed message array are
     * skipped. If the list is still empty after appending, the not-found header is shown instead
     * of hidden.
     */
    private void handleSearchResult(final JsonObject resultObj) {
        if (resultObj.get("result").getAsInt() == 1) {
            boolean noResult = searchResults.size() > 0;
            showPanels(2);
            searchAdapter.setKeyword(searchBar.getSearchKey());
            PendingFood[] recommends = gson.fromJson(resultObj.get("message"),
                    PendingFood[].class);
            if (recommends.length == 0 && (searchResults.size() != 0)) {
                hasMoreResults = true;
            }
            for (PendingFood pendingFood : recommends) {
                if (pendingFood != null) {
                    searchResults.add(pendingFood);
                }
            }
            if (searchResults.isEmpty()) {
                setNotFoundText(searchBar.getSearchKey());
            } else {
                notFoundLayout.setVisibility(View.GONE);
            }

            searchAdapter.notifyDataSetChanged();
            if (!noResult) {
                searchListView.setSelection(0);
            }
        }
    }

    OnDateChangedListener dateChangedListener = new AddFoodDateSelectListener(this);

    private AdapterView.OnItemClickListener searchItemClickListener = new AddFoodSearchItemClickListener(this);

    /**
     * EventBus calls this on the main thread by name, so views can be updated directly.
     */
    public void onEventMainThread(FoodEvent event) {
        mainThreadOps(event);
    }

    /**
     * Works out grams and calorie intake for one food from the event's amount and unit, then
     * merges it into the list. Foods without a unit list use their own calorie value per unit.
     * Foods with a unit list use the matching unit's eating weight and calories. Otherwise the
     * food's calorie value is taken per 100 g: with calory 50 and 250 克, intake is 50*250/100=125.
     * A listed unit with eating weight 150 and calory 120, taken twice, gives 300 g and 240.
     */
    public void mainThreadOps(FoodEvent event) {
        LogUtils.LOGI("Tamsin", "ADD FOOD  ONEVENT MAINTHRED "
                + event.getAction());
        hasChanged = true;
        confirmButton.setEnabled(true);
        float addedCalority = 0;
        PendingFood food = event.getPendingFood();
        float foodCalority = food.getCalory() == null ? 0f : food.getCalory();
        float foodGram = food.getGram() == null ? 0 : food.getGram();
        // The food's previous amount is used as the divisor that rescales its stored grams to the
        // new amount.
        float unitGram = food.getFoodNum() == null ? 0 :  food.getFoodNum();
        float foodNum = event.getNum();
        String foodUnit = event.getUnit();
        List<Unit> units = food.getUnits();
        if (units == null || units.isEmpty()) { // 自定义单位()
            if (unitGram > 0) {
                if ("克".equals(foodUnit)) {
                    // Scales the stored grams proportionally. For example, 200 g recorded for an
                    // amount of 2 becomes 200*3/2=300 g when the new amount is 3.
                    foodGram = (foodGram * foodNum) / unitGram;
                    food.setGram((int) foodGram);
                } else if (food.getCalory() != null) {
                    addedCalority = food.getCalory() * foodNum;
                }
            }
        } else { // 新手册单位
            boolean isSet = false;
            for (Unit unit : units) {
                if (unit.getName().equals(foodUnit)) {
                    if (unit.getEatingWeight() != null) {
                        foodGram = unit.getEatingWeight() * foodNum;
                        food.setGram((int) foodGram);
                    }
                    if (unit.getCalory() != null) {
                        addedCalority = unit.getCalory() * foodNum;
                        isSet = true;
                    }
                    break;
                }
            }
            // No unit with the event's name, or one without calories, leaves addedCalority at 0,
            // so the per-100-gram formula below applies.
            if (!isSet) {
                addedCalority = 0;
            }
        }
        String caloryUnit = food.getFoodUnit();
        // When nothing gives a weight (no grams, no previous amount, no unit text), the entered
        // number itself is taken as grams. caloryUnit is read before setFoodUnit overwrites it.
        if (foodGram == 0 && unitGram == 0 && (caloryUnit == null || "".equals(caloryUnit))) {
            food.setGram(Math.round(foodNum));
            foodGram = foodNum;
        }
        food.setFoodNum(foodNum);
        food.setFoodUnit(foodUnit);
        // From here foodNum holds grams in both branches: the entered number for 克, otherwise the
        // weight worked out above, which the per-100-gram formula needs.
        if ("克".equals(foodUnit)) {
            food.setGram(Math.round(foodNum));
        } else {
            foodNum = foodGram;
        }
        if (addedCalority != 0) {
            addedCalority = addedCalority;
        } else {
            addedCalority = foodCalority * foodNum / 100;
        }
        // Rounded up, so 78.2 is recorded as 79.
        food.setTakeInCalory((int) Math.ceil(addedCalority));
        // Only a CREATE action may add a new row; any other action only updates or folds existing
        // rows.
        updateSelectedFoods(food, event.getAction().equals(MqEvents.CREATE));
        numberKeyboard.hide(mActivity);
    }

    /**
     * getFoodUnit() is called on every existing entry compared here, so entries in selectedFoods
     * must carry a non-null unit. refreshTotals runs at the end even when food or its name is
     * null.
     */
    private void updateSelectedFoods(PendingFood food, boolean isCreate) {
        int oldCount = selectedFoods.size();
        if (food != null && food.getName() != null) {
            boolean isHadSame = false;
            String newFoodName = food.getName();
            if (isCreate) {
                // Create path: a row with the same name and unit absorbs the new one. Calories per
                // unit and grams are replaced, while the amount and intake are added; for example,
                // intakes 120 and 80 give 200. The row then moves to the top.
                for (int i = 0; i < selectedFoods.size(); i++) {
                    PendingFood oldFood = selectedFoods.get(i);
                    if (newFoodName.equals(oldFood.getName())
                            && oldFood.getFoodUnit().equals(food.getFoodUnit())) {
                        oldFood.setCalory(food.getCalory());
                        oldFood.setGram(food.getGram());
                        oldFood.setFoodNum(food.getFoodNum()
                                + oldFood.getFoodNum());
                        oldFood.setTakeInCalory(food.getTakeInCalory()
                                + oldFood.getTakeInCalory());
                        isHadSame = true;
                        selectedFoods.remove(i);
                        selectedFoods.add(0, oldFood);
                        break;
                    }
                }
            } else {
                // 重复添加食物
                boolean mainUnitChanged = false;
                // Edit path: an unflagged row with the same name and unit absorbs a flagged
                // incoming food, adding amounts and intake, and marks that the main row has been
                // updated.
                for (int i = 0; i < (selectedFoods.size()); i++) {
                    LogUtils.LOGI("Tamsin", selectedFoods.get(i).isUpdateUnit()
                            + "^^^^^^^^^^^^");
                }
                for (int i = 0; i < selectedFoods.size(); i++) {
                    PendingFood oldFood = selectedFoods.get(i);
                    if (newFoodName.equals(oldFood.getName())
                            && oldFood.getFoodUnit().equals(food.getFoodUnit())
                            && !oldFood.isUpdateUnit() && food.isUpdateUnit()) {
                        mainUnitChanged = true;
                        oldFood.setCalory(food.getCalory());
                        oldFood.setGram(food.getGram());
                        oldFood.setFoodNum(food.getFoodNum()
                                + oldFood.getFoodNum());
                        oldFood.setTakeInCalory(food.getTakeInCalory()
                                + oldFood.getTakeInCalory());
                        break;
                    }
                }
                // Flagged rows with the same name and unit are removed into deletedFoods once a
                // main row exists, with i-- so the element shifted into index i is still checked.
                // Otherwise the first such row takes the new values, is cleared of its flag and
                // becomes the main row at the top. Moving it to index 0 shifts the earlier rows up
                // by one, so index i+1 is still the next unchecked row.
                for (int i = 0; i < selectedFoods.size(); i++) {
                    PendingFood oldFood = selectedFoods.get(i);
                    if (newFoodName.equals(oldFood.getName())
                            && oldFood.getFoodUnit().equals(food.getFoodUnit())
                            && oldFood.isUpdateUnit()) {
                        isHadSame = true;
                        if (mainUnitChanged) { // 如果之前已经有改变过主单位，则本次无需改变主单位，需要将重复项删除
                            selectedFoods.remove(i);
                            deletedFoods.add(oldFood);
                            i--;
                        } else {// 之前没有重复项，则需改变主单位
                            oldFood.setCalory(food.getCalory());
                            oldFood.setGram(food.getGram());
                            oldFood.setFoodNum(food.getFoodNum());
                            oldFood.setTakeInCalory(food.getTakeInCalory());
                            oldFood.setIsUpdateUnit(false);
                            selectedFoods.remove(i);
                            selectedFoods.add(0, oldFood);
                            mainUnitChanged = true;
                        }
                    }
                }
            }
            // Only a create with no matching row inserts the food itself, at the top.
            if (isCreate && !isHadSame) {
                selectedFoods.add(0, food);
            }
        }

        refreshTotals();
    }

    // ListView header
    private void addSearchHeader() {
        // The inflated header is wrapped in a LinearLayout with AbsListView layout params, the
        // kind ListView expects for its rows. The not-found row starts hidden; handleSearchResult
        // and setNotFoundText toggle it.
        LinearLayout searchHeader = new LinearLayout(this);
        searchHeader.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        searchHeader.setOrientation(LinearLayout.VERTICAL);
        searchHeader.removeAllViews();
        View headerView = getLayoutInflater().inflate(
                R.layout.layout_search_header, null);
        notFoundText = (TextView) headerView.findViewById(R.id.not_found_text);
        notFoundLayout = (LinearLayout) headerView
                .findViewById(R.id.not_found_layout);
        notFoundLayout.setVisibility(View.GONE);
        searchHeader.addView(headerView);
        searchListView.addHeaderView(searchHeader);
        notFoundLayout.setOnClickListener(new AddFoodCreateClickListener(this));
    }
    /**
     * Written only through setLastIndex; scrollState is likewise written and read through the
     * static accessors by the search list's scroll listener.
     */
    private int lastIndex = 0;
    private AbsListView.OnScrollListener searchScrollListener = new AddFoodScrollListener(this);

    private int scrollState;

    /**
     * The header shows the food count, the total intake and an empty-list hint, which starts
     * visible. The meal label comes from foodType; a value outside 0 to 3 passes null to the
     * label.
     */
    private void addTotalsHeader() {
        View totalsHeader = getLayoutInflater().inflate(
                R.layout.layout_add_food_header, null);
        foodCountText = (TextView) totalsHeader
                .findViewById(R.id.food_count_text);
        totalCalorieText = (NumberTextView) totalsHeader
                .findViewById(R.id.taked_calorie_text);
        // Caps the total display at 5 digits, matching the 5-character limit on the amount
        // keyboard.
        totalCalorieText.setMaxLenth(5);

        emptyHintView = totalsHeader.findViewById(R.id.empty_hint_view);
        emptyHintView.setVisibility(View.VISIBLE);
        selectedListView.addHeaderView(totalsHeader);
        String name = null;
        if (foodType == 0) {
            name = "早餐";
        } else if (foodType == 1) {
            name = "午餐";
        } else if (foodType == 2) {
            name = "晚餐";
        } else if (foodType == 3) {
            name = "加餐";
        }
        TextView foodTypeText = (TextView) totalsHeader
                .findViewById(R.id.tv_foodtype_text);
        foodTypeText.setText(name);
    }

    /**
     * Replaces the hint panel with the not-found row so the user can create the missing food named
     * by key.
     */
    public void setNotFoundText(String key) {
        hintPanel.setVisibility(View.GONE);
        notFoundLayout.setVisibility(View.VISIBLE);
        notFoundText.setText("居然没有搜索到 '" + key + "' T_T，创建一个吧");
    }

    /**
     * Any entry with no intake gets one from grams times calories per 100 g, rounded up; such
     * entries need both values non-null. For example, 150 g at 52 gives 78. The sum is rounded up
     * again for display. The final showPanels(3) means every call, including from mainThreadOps
     * and initContentView, switches the screen to the selected-foods view.
     */
    private void refreshTotals() {
        if (selectedFoods != null && selectedFoods.size() != 0) {
            emptyHintView.setVisibility(View.GONE);

        } else {
            emptyHintView.setVisibility(View.VISIBLE);
        }
        selectedAdapter.notifyDataSetChanged();
        float totalCalory = 0;
        int foodCount = 0;
        if (selectedFoods != null) {
            foodCount = selectedFoods.size();
            for (PendingFood pendingFood : selectedFoods) {
                if (pendingFood != null) {
                    if (pendingFood.getTakeInCalory() == null) {
                        pendingFood.setTakeInCalory((int) Math.ceil(pendingFood.getGram() * pendingFood.getCalory() / 100));
                    }
                    totalCalory = pendingFood.getTakeInCalory() + totalCalory;
                }
            }
        }
        foodCountText.setText("" + foodCount);
        totalCalorieText.setText("" + (int) Math.ceil(totalCalory));
        showPanels(3);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering events to a destroyed activity. Clearing
        // the static callback stops it outliving this screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        onSaveCallback = null;
    }

    /**
     * Persists only if something changed or the date key differs from the original. In add mode
     * originalDateKey is null, so that test always passes. An empty list is still saved, but
     * without the success toast. The share screen opens only for a non-empty list, and finish runs
     * in every case.
     */
    private void saveAndExit(boolean isShare) {
        if (hasChanged || !dateKey.equals(originalDateKey)) {
            boolean isEmpty = false;
            if (selectedFoods == null || selectedFoods.size() == 0) {
                isEmpty = true;
            }
            // 这里需要删除云端已被删除的数据
            if (deletedFoods != null && deletedFoods.size() > 0) {
                // Deleted foods with a positive code are removed from PendingFoodDB and their ids
                // appended to a comma-separated preference value. Starting from an empty value,
                // ids b and c give ",b,c".
                String deletedCustFoodId = PrefManager.getInstance().get()
                        .getString("delete_cust_food_id", "");
                StringBuilder deletedIds = new StringBuilder(deletedCustFoodId);
                for (PendingFood deletedFood : deletedFoods) {
                    if (deletedFood.getCode() != null && deletedFood.getCode() > 0) {
                        PendingFoodDB.delete(deletedFood);
                        if (!StringUtil.isNullOrEmpty(deletedFood.get_id())) {
                            deletedIds.append("," + deletedFood.get_id());
                        }
                    }
                }
                if (!StringUtil.isNullOrEmpty(deletedIds.toString())) {
                    PrefManager.getInstance().setString("delete_cust_food_id",
                            deletedIds.toString());
                }

            }
            // The merged list replaces selectedFoods, so the database write, the callback and
            // sharing all use RecordManager's result.
            selectedFoods = RecordManager.getInstance().mergeAndGetSaveFood(
                    dateKey, foodType, selectedFoods);
            RecordManager.getInstance().updateFoodsDB(selectedFoods, date,
                    foodType);
            if (!isAddMode) {
                // When the user moved an existing record to another day, the meal's record on the
                // original day is deleted so it is not kept on both dates.
                if (originalDateKey != null && !originalDateKey.equals(dateKey)) { // 更换日历，需要在原来的日历删除食物
                    RecordManager.getInstance().deleteFood(originalDateKey,
                            foodType);
                }
            }

            if (MqHelper.hasToken()) {
                if (!isAddMode) {
                    if (originalDateKey != null && !originalDateKey.equals(dateKey)) {
                    }
                }
            }
            if (onSaveCallback != null) {
                onSaveCallback.onSucceed(dateKey);
            }
            if (!isEmpty) {
                toast(R.string.msg_save_success);
            }
        }
        if (isShare) {
            if(selectedFoods.size() > 0) {
                MobclickAgent.onEvent(this, "com_mq_share_food");
                FoodOrSportRecordShareActivity.enterActivity(mActivity,
                        foodType, dateKey, selectedFoods);
            }
        }
        finish();

    }

    /**
     * Created in bindListeners; onBackPressed shows it whenever hasChanged is set.
     */
    private BottomSelectDialog unsavedDialog;

    @Override
    public void onBackPressed() {
        // With unsaved changes, Back opens the save/discard dialog instead of closing. Otherwise
        // the keyboard is hidden before the normal back handling.
        if (hasChanged) {
            unsavedDialog.show();
        } else {
            UIUtils.hideSoftinput(mContext, searchBar.getEditText());
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the screen leaves the foreground, so it does not stay
        // open over the next screen.
        UIUtils.hideSoftinput(mContext, searchBar.getEditText());
        super.onPause();
    }

    /**
     * @param flag 1代表加载食物历史记录 2代表加载搜索到的数据 3代表加载已选择的食物
     */
    private void showPanels(int flag) {
        // The three modes are mutually exclusive layouts. Only mode 3 shows the selected list, and
        // modes 1 and 2 differ only in hint panel versus search list. Any other flag changes
        // nothing.
        if (flag == 1) { // 加载食物历史记录，需要显示友情提示
            hintPanel.setVisibility(View.VISIBLE);
            searchPanel.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
            selectedListView.setVisibility(View.GONE);
            selectedPanel.setVisibility(View.GONE);
        } else if (flag == 2) { // 加载搜索到的数据，需要显示搜索数据列表
            hintPanel.setVisibility(View.GONE);
            searchPanel.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.VISIBLE);
            selectedListView.setVisibility(View.GONE);
            selectedPanel.setVisibility(View.GONE);
        } else if (flag == 3) { // 加载已选数据，需要显示已经选择列表
            hintPanel.setVisibility(View.GONE);
            searchPanel.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
            selectedListView.setVisibility(View.VISIBLE);
            selectedPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a successful result with request code 1 is handled: it opens FoodHistoryActivity on tab
     * index 1. Every other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Intent intent = new Intent(mContext,
                            FoodHistoryActivity.class);
                    intent.putExtra("tabIndex", 1);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

}
