/*
 * Lets the user assemble the sports done on one day and save them for that date. onCreate reads a
 * date key and an add flag from the intent. initViews then builds the lists and adapters,
 * bindListeners attaches listener objects that reach back into this activity through the public
 * static accessors, and initContentView fills the selected list from stored records or from a
 * pending SportEvent. Picked or created sports arrive as SportEvent objects, either handed over by
 * enterActivity or posted on the EventBus, and are merged into selectedSports with running count
 * and calorie totals. Searches fetch paged results over the network, and three view states switch
 * between placeholder, search results and the selected list. Saving writes through RecordManager,
 * and backing out with unsaved changes first shows a two-option dialog.
 */
package com.garbera.mq.view.activity.sport;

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
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.data.model.SportNet;
import com.garbera.mq.data.net.SportsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.SportEvent;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.FoodOrSportRecordShareActivity;
import com.garbera.mq.view.adapter.sport.SportsItemAdapter;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBar;
import com.garbera.mq.view.base.ILocalCallback;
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
import java.util.Map;

import unnamed.AddSportClearClickListener;
import unnamed.AddSportCreateClickListener;
import unnamed.AddSportDatePickerClickListener;
import unnamed.AddSportDateChangedListener;
import unnamed.AddSportDeleteCallback;
import unnamed.AddSportEditModeClickListener;
import unnamed.AddSportExitDialogClickListener;
import unnamed.AddSportFocusChangeListener;
import unnamed.AddSportHistoryClickListener;
import unnamed.AddSportItemClickListener;
import unnamed.AddSportItemLongClickListener;
import unnamed.AddSportResearchClickListener;
import unnamed.AddSportScrollListener;
import unnamed.AddSportSearchCallBack;
import unnamed.AddSportSelectedItemClickListener;
import unnamed.AddSportShowKeyboardTask;
import unnamed.AddSportToggleClickListener;
import unnamed.AddSportTouchListener;
import unnamed.SportSearchClickListener;

public class AddSportActivity extends BaseActivityR {

    /**
     * Invoked with the saved dateKey at the end of a save in saveAndExit, and cleared in
     * onDestroy, so a callback set here only serves the screen that is open.
     */
    public static ILocalCallback<String> onSaveCallback;
    private BottomSelectDialog bottomDialog;
    private String dateKey;
    private Date selectedDate;
    /**
     * Format of dateKey, an eight-digit year-month-day key; onCreate parses the key back into
     * selectedDate with it.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Page length sent as the size parameter of every search request.
     */
    private static int pageSize = 10;
    /**
     * True when the screen starts empty (apart from a pending event); then originalDateKey stays
     * null.
     */
    private boolean isAdd ;
    /**
     * Date key whose records were loaded for editing; saveAndExit compares it with dateKey to move
     * the records to a newly chosen day.
     */
    private String originalDateKey;
    /**
     * Set by enterActivity before the launch because the event is not put in the intent;
     * initContentView applies it in add mode.
     */
    private static SportEvent sportEvent;
    // search result
    private ArrayList<Sport> searchResults;
    /**
     * Backs selectedAdapter directly, so changing this list and calling updateTotals refreshes the
     * visible list.
     */
    private ArrayList<PendingSport> selectedSports;
    /**
     * Entries removed from the selection; saveAndExit purges them from the database.
     */
    private ArrayList<PendingSport> deletedSports;



    private View searchLayout, selectedLayout, placeholderLayout,
            selectedEmptyView;
    private ListView searchListView, selectedListView;

    private SportsItemAdapter searchAdapter;
    private SportsSelectedItemAdapter selectedAdapter;

    /**
     * Set when a page comes back empty after earlier results had arrived.
     */
    private boolean noMoreData = false;
    private SearchBar searchBar;
    private LinearLayout emptyLayout;
    private TextView notFoundText;

    private TextView countText;
    private NumberTextView calorieText;
    private TextView addSportText;
    private MqButton confirmButton;

    private BottomSelectDialog exitDialog;
    private Button saveButton;
    private CalendarDialog calendarDialog;
    /**
     * Set by every incoming SportEvent; it decides whether back shows the exit dialog and whether
     * saveAndExit writes anything.
     */
    private boolean hasChanges = false;
    /**
     * Offset for the next search page, read and written by the listener classes through getOffset
     * and setOffset.
     */
    private int searchOffset = 0;
    private int lastIndex;

    /**
     * The static accessors below give the listener and callback classes bound in bindListeners
     * access to private state and methods; each setter returns the value it stores.
     */
    public static BaseActivityR getActivity(AddSportActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getActivityAlt(AddSportActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getActivityCopy(AddSportActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getActivityRef(AddSportActivity activity) {
        return activity.mActivity;
    }

    public static Context getAppContext(AddSportActivity activity) {
        return activity.mContext;
    }

    public static BottomSelectDialog getBottomDialog(AddSportActivity activity) {
        return activity.bottomDialog;
    }

    public static CalendarDialog getCalendarDialog(AddSportActivity activity) {
        return activity.calendarDialog;
    }

    public static MqButton getConfirmButton(AddSportActivity activity) {
        return activity.confirmButton;
    }

    public static Context getContext(AddSportActivity activity) {
        return activity.mContext;
    }

    public static Context getContextAlt(AddSportActivity activity) {
        return activity.mContext;
    }

    public static String getDateKey(AddSportActivity activity) {
        return activity.dateKey;
    }

    public static ArrayList<PendingSport> getDeletedSports(AddSportActivity activity) {
        return activity.deletedSports;
    }

    public static BottomSelectDialog getExitDialog(AddSportActivity activity) {
        return activity.exitDialog;
    }

    public static BaseActivityR getHostActivity(AddSportActivity activity) {
        return activity.mActivity;
    }

    public static Context getHostContext(AddSportActivity activity) {
        return activity.mContext;
    }

    public static SportsItemAdapter getSearchAdapter(AddSportActivity activity) {
        return activity.searchAdapter;
    }

    public static SearchBar getSearchBar(AddSportActivity activity) {
        return activity.searchBar;
    }

    public static ArrayList<Sport> getSearchResults(AddSportActivity activity) {
        return activity.searchResults;
    }

    public static Date getSelectedDate(AddSportActivity activity) {
        return activity.selectedDate;
    }

    public static ArrayList<PendingSport> getSelectedSports(AddSportActivity activity) {
        return activity.selectedSports;
    }

    public static TitleBar getTitleBar(AddSportActivity activity) {
        return activity.mTitleBar;
    }

    public static TitleBar getTitleBarAlt(AddSportActivity activity) {
        return activity.mTitleBar;
    }

    public static TitleBar getTitleBarCopy(AddSportActivity activity) {
        return activity.mTitleBar;
    }

    public static TitleBar getTitleBarRef(AddSportActivity activity) {
        return activity.mTitleBar;
    }

    public static Context getViewContext(AddSportActivity activity) {
        return activity.mContext;
    }

    public static BottomSelectDialog setBottomDialog(AddSportActivity activity, BottomSelectDialog value) {
        activity.bottomDialog = value;
        return value;
    }

    public static boolean setHasChanges(AddSportActivity activity, boolean value) {
        activity.hasChanges = value;
        return value;
    }

    public static int setLastIndex(AddSportActivity activity, int value) {
        activity.lastIndex = value;
        return value;
    }

    public static void showState(AddSportActivity activity, int state) {
        activity.showState(state);
    }

    public static void updateTotals(AddSportActivity activity) {
        activity.updateTotals();
    }

    public static void saveAndExit(AddSportActivity activity, boolean share) {
        activity.saveAndExit(share);
    }

    public static void handleSearchResult(AddSportActivity activity, JsonObject json) {
        activity.handleSearchResult(json);
    }

    public static int getOffset(AddSportActivity activity) {
        return activity.searchOffset;
    }

    public static int setOffset(AddSportActivity activity, int value) {
        activity.searchOffset = value;
        return value;
    }

    public static ListView getSearchListView(AddSportActivity activity) {
        return activity.searchListView;
    }

    /**
     * Local results go through the same handler as network results, so they must carry the same
     * result/message JSON shape.
     */
    public static void handleLocalSearchResult(AddSportActivity activity, JsonObject json) {
        activity.handleSearchResult(json);
    }

    public static String setDateKey(AddSportActivity activity, String value) {
        activity.dateKey = value;
        return value;
    }

    public static Date setSelectedDate(AddSportActivity activity, Date value) {
        activity.selectedDate = value;
        return value;
    }

    public static void searchSports(AddSportActivity activity, String key, int offset) {
        activity.searchSports(key, offset);
    }

    /**
     * dateKey may be null or empty, in which case onCreate uses today; the event is stored
     * statically rather than in the intent.
     */
    public static void enterActivity(final Context c, final String dateKey, boolean isAdd, SportEvent event) {
        sportEvent = event;
        Intent intent = new Intent(c, AddSportActivity.class);
        intent.putExtra("dateKey", dateKey);
        intent.putExtra("isAdd", isAdd);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is needed for onEventMainThread to receive SportEvents; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        dateKey = getIntent().getStringExtra("dateKey");
        isAdd = getIntent().getBooleanExtra("isAdd",false);
        // originalDateKey is only set when editing existing records.
        if(!isAdd){
            originalDateKey = dateKey;
        }
        // An empty key falls back to today, and in edit mode the original key becomes today too,
        // so saveAndExit sees no date move.
        if (StringUtil.isNullOrEmpty(dateKey)) {
            selectedDate = new Date();
            dateKey = dateFormat.format(selectedDate);
            if (!isAdd) {
                originalDateKey = dateKey;
            }
        } else {
            try {
                selectedDate = dateFormat.parse(dateKey);
            } catch (ParseException e) {
                e.printStackTrace();
                selectedDate = new Date();
            }
        }
        // Order matters: initViews creates the lists, adapters and calendarDialog that
        // bindListeners configures, and initContentView needs selectedSports and searchBar to
        // exist.
        initViews();
        bindListeners();
        initContentView();
    }

    private void initContentView() {
        // In add mode, or without a key, only the pending event is applied; otherwise the stored
        // records of that day are loaded.
        if (StringUtil.isNullOrEmpty(dateKey) || isAdd) {
            if (sportEvent != null) {
                mainThreadOp(sportEvent);
            }
        } else {
            // 展开指定天的所有运动
            searchBar.clearFocus();
            ArrayList<PendingSport> sports = (ArrayList<PendingSport>) RecordManager.getInstance()
                    .getSports(dateKey);
            // Stored records go straight into the selected state through updateTotals; with none,
            // the search field takes focus and the keyboard task is posted 500 ms later.
            if (sports != null && sports.size() > 0) {
                selectedSports.addAll(sports);
                updateTotals();
            } else {
                searchBar.requestEidtFocus();
                new Handler().postDelayed(new AddSportShowKeyboardTask(this), 500);
            }
        }

    }


    private void bindListeners() {

        // Two-option exit dialog shown by onBackPressed when hasChanges is set; its choices are
        // handled by the listener passed here.
        exitDialog = new BottomSelectDialog(mContext,
                new String[]{"保存(￣3￣)", "不保存(→_→)"}, new AddSportExitDialogClickListener(this));
        saveButton.setOnClickListener(new AddSportEditModeClickListener(this));
        exitDialog.setTitle("不保存下记录么？o(>﹏<)o");

        searchListView.setOnItemClickListener(searchItemClickListener);

        selectedListView.setOnItemClickListener(selectedItemClickListener);
        selectedListView.setOnItemLongClickListener(new AddSportItemLongClickListener(this));

        //search bar
        searchBar.setOnSearchClick(new SportSearchClickListener(this));

        searchBar.setOnCancelClick(new AddSportClearClickListener(this));
        searchBar.setFocusChangeListener(new AddSportFocusChangeListener(this));
        searchBar.setOnEidtTouch(new AddSportTouchListener(this));

        addSportText.setOnClickListener(new AddSportHistoryClickListener(this));
        // The calendar cannot select a day after today.
        calendarDialog.setMaxSelectDate(new Date());
        calendarDialog.setCurrentDate(selectedDate);
        calendarDialog.setOnDateChangedListener(dateChangedListener);
        confirmButton.setOnClickListener(confirmClickListener);
        // init swipeDelete first
        selectedAdapter.setSwipeable(true);
        selectedAdapter.setDeleteRecordSport(new AddSportDeleteCallback(this));
        searchListView.setOnScrollListener(scrollListener);
    }

    /**
     * The lists are created before the adapters because the adapters are given these same list
     * objects, and headers are added before setAdapter, as older ListView versions require.
     */
    private void initViews() {
        setupTitle();
        calendarDialog = new CalendarDialog(mContext);

        searchResults = new ArrayList<Sport>();
        selectedSports = new ArrayList<PendingSport>();
        deletedSports=new ArrayList<PendingSport>();

        searchBar = (SearchBar) findViewById(R.id.layout_search);
        addSportText=(TextView)findViewById(R.id.add_sports_text);
        confirmButton=(MqButton)findViewById(R.id.confirm_button);

        searchLayout = findViewById(R.id.layout_sport_search);
        selectedLayout = findViewById(R.id.layout_sport_selected);
        placeholderLayout = findViewById(R.id.sports_initsearchstate);

        searchListView = (ListView) findViewById(R.id.list_sports_search);
        selectedListView = (ListView) findViewById(R.id.list_sports_selected);

        searchAdapter = new SportsItemAdapter(mContext, 0, searchResults);
        saveButton = (Button) findViewById(R.id.cancle_btn);
        selectedAdapter = new SportsSelectedItemAdapter(mContext,
                selectedSports);

        initSearchHeader();
        initSelectedHeader();

        searchListView.setAdapter(searchAdapter);
        selectedListView.setAdapter(selectedAdapter);

        searchListView.setVisibility(View.GONE);
        searchBar.setHint("请输入运动名称...");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addsportdata;
    }

    /**
     * CommonUtils.getDatesDifferent values 0, 1 and 2 select relative-day labels; any other value
     * shows month and day, with getMonth being zero-based, so getMonth 2 and getDate 5 give 3月5日.
     */
    private void setupTitle(){
        int dayStatus=CommonUtils.getDatesDifferent(selectedDate, new Date());
        if(dayStatus==0){
            mTitleBar.setTitle("今天");
        }else if(dayStatus==1){
            mTitleBar.setTitle("昨天");
        }else if(dayStatus==2){
            mTitleBar.setTitle("前天");
        }else{
            mTitleBar.setTitle(selectedDate.getMonth()+1+"月"+selectedDate.getDate()+"日");
        }
        mTitleBar.setRightText("添加");
        mTitleBar.setTitleDrawableRight(R.drawable.ic_arrow_blue);

        mTitleBar.setTitleOnclickListener(new AddSportDatePickerClickListener(this));
        mTitleBar.setRightBtnClickListener(new AddSportResearchClickListener(this));
    }

    /**
     * Builds the size, offset and act_name parameters, converting the key with ParserUtils.toUTF;
     * the callback is given offset, page size and key as strings so it can page further.
     */
    private void searchSports(String key, int offset) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("size", pageSize + "");
        params.put("offset", offset + "");
        params.put("act_name", ParserUtils.toUTF(key));
        SportsNet.getInstance().getSportsCalorie(params,
                createSearchCallback(offset + "", pageSize + "", key));
    }

    /**
     * View states for showState: placeholder only, search results, or the selected list.
     */
    private static final int STATE_INIT = 1;
    private static final int STATE_SEARCH = 2;
    private static final int STATE_SELECTED = 3;

    /**
     * INIT shows the placeholder inside the search layout, SEARCH swaps the placeholder for the
     * result list, and SELECTED hides the whole search layout; any other value changes nothing.
     */
    private void showState(int state) {
        if (state == STATE_INIT) {
            placeholderLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
            selectedListView.setVisibility(View.GONE);
            selectedLayout.setVisibility(View.GONE);
        } else if (state == STATE_SEARCH) {
            placeholderLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.VISIBLE);
            selectedListView.setVisibility(View.GONE);
            selectedLayout.setVisibility(View.GONE);
        } else if (state == STATE_SELECTED) {
            placeholderLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
            selectedListView.setVisibility(View.VISIBLE);
            selectedLayout.setVisibility(View.VISIBLE);
        }
    }


    private CallBack createSearchCallback(final String offset,
                                          final String pageSize, final String key) {
        return new AddSportSearchCallBack(this,key,offset,pageSize);
    }

    /**
     * A result of 1 means success with an array of sports in message, 2 means failure with a text
     * message, and anything else is reported as a generic error.
     */
    private void handleSearchResult(JsonObject json) {
        int resultInt = json.get("result").getAsInt();
        if (resultInt == 1) {
            // success
            boolean hasItem = searchResults.size() > 0;
            showState(STATE_SEARCH);
            SportNet[] searchSports = gson.fromJson(json.get("message"),
                    SportNet[].class);
            // With 10 results already shown, an empty page sets noMoreData and leaves the list as
            // it is; an empty first page instead shows the not-found header below.
            if (searchSports.length == 0 && searchResults.size() != 0) {
                noMoreData = true;
            }
            // Null entries in the returned array are skipped.
            for (SportNet e : searchSports) {
                if (e != null) {
                    searchResults.add(e);
                }
            }
            if (searchResults.isEmpty()) {
                setNotFoundText(searchBar.getSearchKey());
            }else{
                emptyLayout.setVisibility(View.GONE);
            }
            searchAdapter.setKeyword(searchBar.getSearchKey());
            searchAdapter.notifyDataSetChanged();
            if (!hasItem) {
                searchListView.setSelection(0);
            }
        } else if (resultInt == 2) {
            String msg = json.get("message").getAsString();
            toast(getString(R.string.search_failed) + msg);
        } else {
            toast(getString(R.string.search_error));
        }
    }

    /**
     * The header is wrapped in a LinearLayout with AbsListView layout params; emptyLayout stays
     * hidden until a search returns nothing, and its click is handled by the listener set below.
     */
    private void initSearchHeader() {
        LinearLayout layout = new LinearLayout(this);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.removeAllViews();
        View header = getLayoutInflater().inflate(
                R.layout.search_sport_view_header, null);
        notFoundText = (TextView) header.findViewById(R.id.search_name_tv);
        emptyLayout = (LinearLayout) header.findViewById(R.id.search_empty_tv);
        emptyLayout.setVisibility(View.GONE);
        layout.addView(header);
        searchListView.addHeaderView(layout);

        emptyLayout.setOnClickListener(new AddSportCreateClickListener(this));
    }

    /**
     * Header of the selected list holding the item count, calorie total and an empty hint; the
     * calorie field is limited to 5 characters through setMaxLenth.
     */
    private void initSelectedHeader() {
        View header = getLayoutInflater().inflate(
                R.layout.search_sport_header, null);
        countText = (TextView) header.findViewById(R.id.lbl_selected_food_count);
        calorieText = (NumberTextView) header
                .findViewById(R.id.lbl_selected_food_calorie);
        calorieText.setMaxLenth(5);
        selectedEmptyView = header.findViewById(R.id.lbl_empty);
        selectedEmptyView.setVisibility(View.VISIBLE);
        selectedListView.addHeaderView(header);

        TextView header_food = (TextView) header.findViewById(R.id.lbl_header_sport);
        TextView header_cal = (TextView) header
                .findViewById(R.id.lbl_header_calorie);

        header_food.setText("做了什么");
        header_cal.setText("共消耗");
    }

    /**
     * Hides the placeholder and shows the not-found header quoting the search key.
     */
    public void setNotFoundText(final String key) {
        placeholderLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        notFoundText.setText("居然没有搜索到 '" + key + "' T_T，创建一个吧");
    }

    /**
     * Recounts the selection and sums calories, filling in missing amounts first, and always ends
     * by switching to STATE_SELECTED, so every call also changes the visible state.
     */
    private void updateTotals() {
        if (selectedSports == null || selectedSports.size() == 0) {
            selectedEmptyView.setVisibility(View.VISIBLE);
        } else {
            selectedEmptyView.setVisibility(View.GONE);
        }
        selectedAdapter.notifyDataSetChanged();
        float calorie = 0;
        int itemCount = 0;
        if (selectedSports != null) {
            // The count is the list size, so null entries are counted but add no calories.
            itemCount = selectedSports.size();
            for (PendingSport e : selectedSports) {
                if (e != null) {
                    // A missing amount is derived as ceil(time × calory) and cached on the entry,
                    // e.g. time 30 and calory "0.15" give ceil(4.5) = 5; a null time counts as 0.
                    if (e.getAmountOfExercise() == null) {
                        String cal = e.getCalory();
                        Integer time = e.getTime() == null ? 0 : e.getTime();
                        if (cal != null) {
                            int amount = (int) (Math.ceil(time * Float
                                    .parseFloat(cal)));

                            e.setAmountOfExercise(amount);
                        }
                    }
                    calorie = calorie + e.getAmountOfExercise();
                }
            }
        }
        countText.setText(itemCount + "");
        // The float total is rounded up before display.
        calorieText.setText(((int) Math.ceil(calorie)) + "");
        showState(STATE_SELECTED);
    }

    /**
     * EventBus delivers SportEvents here on the main thread, so the UI can be updated directly.
     */
    public void onEventMainThread(SportEvent event) {
        mainThreadOp(event);
    }

    /**
     * Every event marks the screen as changed and enables the confirm button; CREATE events get an
     * empty _id and are merged by adding amounts, other actions replace them.
     */
    public void mainThreadOp(SportEvent event) {

        LogUtils.LOGI("Lisher", "sport events::" + event.getAction());
        hasChanges = true;
        confirmButton.setEnabled(true);
        if (MqEvents.CREATE.equals(event.getAction())) {
            event.getPendingSport().set_id("");
        }
        mergeSport(event.getPendingSport(),
                event.getAction().equals(MqEvents.CREATE));
    }

    /**
     * Entries with a time of 0 or less are ignored entirely; otherwise a match by name is updated
     * and moved to the front, and an unmatched entry is inserted at the front.
     */
    private void mergeSport(PendingSport sport, boolean addAmount) {
        if (sport.getTime() > 0) {
            //对于同一个运动更新时长和消耗信息即可
            int count = selectedSports.size();
            boolean isExist = false;
            if (sport != null) {
                String name = sport.getName();
                if (name != null) {
                    for (int i = 0; i < count; i++) {
                        PendingSport exists = selectedSports.get(i);
                        if (exists != null && name.equals(exists.getName())) {
                            isExist = true;
                            // Adding sums both fields: an existing entry with 20 minutes and 200
                            // merged with a CREATE of 10 minutes and 100 becomes 30 minutes and
                            // 300 at index 0; otherwise the new values replace the old ones.
                            if (addAmount) {
                                int amount = sport.getAmountOfExercise()
                                        + exists.getAmountOfExercise();
                                exists.setAmountOfExercise(amount);
                                int time = sport.getTime() + exists.getTime();
                                exists.setTime(time);
                                selectedSports.remove(i);
                                selectedSports.add(0, exists);
                            } else {
                                exists.setAmountOfExercise(sport
                                        .getAmountOfExercise());
                                exists.setTime(sport.getTime());
                                selectedSports.remove(i);
                                selectedSports.add(0, exists);
                            }
                            break;
                        }
                    }
                    // A sport with a null name is neither matched nor added, but updateTotals
                    // still runs.
                    if (!isExist) {
                        selectedSports.add(0, sport);
                    }
                }
            }
            updateTotals();
        }
    }

    /**
     * These listener fields are created with the instance and attached in bindListeners.
     */
    android.view.View.OnClickListener confirmClickListener = new AddSportToggleClickListener(this);

    OnDateChangedListener dateChangedListener= new AddSportDateChangedListener(this);


    /**
     * 搜索结果item点击操作
     */
    private AdapterView.OnItemClickListener searchItemClickListener = new AddSportItemClickListener(this);



    /**
     * 选中结果item点击操作
     */
    private AdapterView.OnItemClickListener selectedItemClickListener = new AddSportSelectedItemClickListener(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act; request code 1 opens SportHistoryActivity on tab index 1,
        // and code 0 does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    break;
                case 1:
                    Intent intent = new Intent(mContext, SportHistoryActivity.class);
                    intent.putExtra("tabIndex",1);
                    startActivity(intent);
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Unsaved changes open the exit dialog instead of closing; otherwise the keyboard is
        // hidden before leaving.
        if (hasChanges) {
            exitDialog.show();
        } else {
            UIUtils.hideSoftinput(mContext, searchBar.getEditText());
            super.onBackPressed();
        }
    }

    /**
     * 保存并退出
     */
    private void saveAndExit(boolean share) {
        // In add mode originalDateKey is null, so this test is always true there and every save
        // writes; in edit mode it writes when something changed or the day was moved.
        if (hasChanges || !dateKey.equals(originalDateKey)) {

            // delete from db
            if (deletedSports != null&&deletedSports.size()>0) {
                // Deleted entries with a positive code are removed from PendingSportDB, and their
                // non-empty _id values are appended to the comma-separated preference, so a stored
                // "" with ids a and b becomes ",a,b".
                String delIds=PrefManager.getInstance().get().getString("delete_cust_sport_id", "");
                StringBuilder idsBuild=new StringBuilder(delIds);
                for (PendingSport e : deletedSports) {
                    if (e.getCode() != null && e.getCode() > 0) {
                        PendingSportDB.delete(e);
                        if(!StringUtil.isNullOrEmpty(e.get_id())){
                            idsBuild.append(","+e.get_id());
                        }
                    }
                }
                if(!StringUtil.isNullOrEmpty(idsBuild.toString())){
                    PrefManager.getInstance().setString("delete_cust_sport_id", idsBuild.toString());
                }
            }
            // selectedSports is replaced by RecordManager's merged list for the date, so the
            // write, the toast and the share step below all use that list.
            selectedSports = RecordManager.getInstance()
                    .mergeAndGetSaveSport(dateKey, selectedSports);
            RecordManager.getInstance().updateSportDB(selectedSports,selectedDate);
            // When editing and the day changed, the records are written under the new day and the
            // old day's records are deleted.
            if (!isAdd && !originalDateKey.equals(dateKey)) {
                RecordManager.getInstance().deleteSport(originalDateKey);
            }
            if (MqHelper.hasToken()) {
                if (!isAdd && !originalDateKey.equals(dateKey)) {

                }
            }
            if (onSaveCallback != null) {
                onSaveCallback.onSucceed(dateKey);
            }
            // The success toast only appears when something remains selected.
            if (selectedSports.size() > 0) {
                toast(R.string.save_success);
            }
        }
        // Sharing does not depend on the save branch; it needs only a non-empty selection, and the
        // activity finishes in every case.
        if (share && selectedSports.size() > 0) {
            MobclickAgent.onEvent(this, "com_mq_share_sport");
            FoodOrSportRecordShareActivity.enterActivity(mActivity,
                    4, dateKey, selectedSports);
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in onCreate, and clearing the static callback
        // keeps it from reaching a later screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        onSaveCallback = null;
    }

    /**
     * 搜索列表滚动监听
     */
    private AbsListView.OnScrollListener scrollListener = new AddSportScrollListener(this);

    @Override
    protected void onPause() {
        // The keyboard is hidden before the activity leaves the foreground.
        UIUtils.hideSoftinput(mContext, searchBar.getEditText());
        super.onPause();
    }

}
