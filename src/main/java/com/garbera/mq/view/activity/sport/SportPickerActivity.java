/*
 * Lets the user pick sports, with their exercise times, from three swipeable pages: paged server
 * results (hot recommendations, or a keyword search that starts with matching local custom
 * sports), the user's sport history from the local database, and the user's own custom sports. The
 * chosen list arrives in the "sports" intent extra and is deep-copied as a baseline, and it goes
 * back through setResult when the user confirms or leaves with changes. Listener and callback
 * classes in another package reach the activity's private state through the static accessors. The
 * mode fields searchMode, keyword, noMoreResults and baseSearchCount decide what each next page
 * request asks for. Times of selected sports are copied onto the displayed lists by matching _id,
 * so rows already chosen show their times.
 */
package com.garbera.mq.view.activity.sport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.data.model.SportNet;
import com.garbera.mq.data.net.SportsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.activity.discover.sports.SportsDetailActivity;
import com.garbera.mq.view.adapter.ViewPagerAdapter;
import com.garbera.mq.view.adapter.diary.KeywordHistoryAdapter;
import com.garbera.mq.view.adapter.sport.SportsItemAdapter;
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

import unnamed.SportPickerSearchActionListener;
import unnamed.SportPickerClearHistoryListener;
import unnamed.SportPickerHistoryItemClickListener;
import unnamed.SportPickerSearchCallBack;
import unnamed.SportPickerItemClickListener;
import unnamed.SportPickerSelectListener;
import unnamed.SportPickerPageChangeListener;
import unnamed.SportPickerNoOpClickListener;
import unnamed.SportPickerClearFocusListener;
import unnamed.SportPickerFocusChangeListener;
import unnamed.SportPickerClearTextListener;
import unnamed.SportPickerRecentItemClickListener;
import unnamed.SportPickerTextWatcher;

/**
 * Handles clicks from the tab buttons, back, confirm, edit and the create-sport rows through
 * onClick, and asks for more results when the pending list scrolls to its end through onMoreAsked.
 */
public class SportPickerActivity extends BaseActivity implements View.OnClickListener,
        OnMoreListener {

    private static final String TAG = LogUtils.makeLogTag(SportPickerActivity.class);

    private TextView searchButton;
    private EditText keywordInput;
    private ImageView clearKeywordButton;
    private View summaryBar;
    private MqLoadingDialog loadingDialog;
    private LayoutInflater layoutInflater;

    /**
     * Page order is fixed by onCreate: 0 is the server results list, 1 the history list and 2 the
     * custom list. onClick, openSportDetailPage and the result handling all depend on these
     * indexes.
     */
    private ViewPager pager;
    private View pendingPage;
    private View historyPage;
    private View customPage;

    private TextView pendingTabButton;
    private TextView historyTabButton;
    private TextView customTabButton;

    private View emptyHistoryView;
    private View emptyCustomView;

    private ViewPagerAdapter pagerAdapter;

    private FrameLayout contentContainer;
    private ListView keywordHistoryList;

    /**
     * Each adapter is built over one of the lists below. Those lists are only cleared and refilled
     * in place and never reassigned, and every change is followed by notifyDataSetChanged on the
     * matching adapter.
     */
    private SportsItemAdapter pendingAdapter;
    private SportsItemAdapter historyAdapter;
    private SportsItemAdapter customAdapter;
    private KeywordHistoryAdapter keywordHistoryAdapter;

    private MqSuperListview pendingList;
    private ListView historyList;
    private ListView customList;

    // 确认
    private TextView confirmButton;
    private TextView editButton;

    private TextView selectedCountView;
    private TextView totalCalorieView;

    // 从父 Activity 中传来的 modeList.
    private ArrayList<PendingSport> selectedSports = new ArrayList<PendingSport>();

    // 记录原始的 modeList. 在退出时判断原先的 modelist 是否有修改, 如果没有就不 需要返回值了.
    private ArrayList<PendingSport> originalSports = new ArrayList<PendingSport>();

    // 搜索结果
    private ArrayList<Sport> searchResults = new ArrayList<Sport>();

    // 历史记录
    private ArrayList<Sport> historySports = new ArrayList<Sport>();

    // 自定义搜索结果
    private ArrayList<Sport> customSports = new ArrayList<Sport>();

    /**
     * Search-history entries shown in keywordHistoryList; refilled by refreshKeywordHistory for
     * the current keyword.
     */
    private ArrayList<KeyWordHistory> keywordHistories = new ArrayList<KeyWordHistory>();

    private String userId;
    /**
     * Number of items asked for in each network page, sent as the "size" parameter.
     */
    private int pageSize = 10;

    private View historyFooterView;
    private TextView historyFooterText;

    /**
     * Count of local custom sports placed at the head of searchResults by a keyword search. The
     * server offset is the list size minus this count, e.g. 3 local matches plus 10 server rows
     * gives 13 - 3 = 10 for the next request.
     */
    private int baseSearchCount;

    // 搜索模式
    private int searchMode = 0;
    /**
     * searchMode holds one of these values: onMoreAsked and loadByMode dispatch on it, and nothing
     * is paged while it is SEARCH_MODE_NONE.
     */
    private static final int SEARCH_MODE_CALORIE = 1;
    private static final int SEARCH_MODE_HOT = 2;
    private static final int SEARCH_MODE_NONE = 0;
    /**
     * Set when a page comes back empty while results are already shown, which stops onMoreAsked
     * from asking again; startHotRecommend clears it.
     */
    private boolean noMoreResults = false;
    /**
     * Current search text; refreshKeywordHistory turns a null here into "" before querying.
     */
    private String keyword = "";

    // 搜索框是否获得了焦点.
    private boolean keywordFocused = false;

    /**
     * Status row added at the top of the pending list; loadByMode shows it during a keyword
     * search, and clicking its layout opens sport creation prefilled with the keyword (request
     * code 1).
     */
    private View listHeaderView;
    private TextView listHeaderText;
    private LinearLayout listHeaderLayout;

    /**
     * Kept in a field and attached to keywordInput in setupSearchBar.
     */
    private TextView.OnEditorActionListener editorActionListener = new SportPickerSearchActionListener(this );

    // 供监听器和回调类访问的方法.
    public static int setSearchMode(SportPickerActivity activity, int mode) {
        // Each static setter here returns the value it stored, so a caller can assign and use the
        // value in one expression.
        activity.searchMode = mode;
        return mode;
    }

    public static EditText getKeywordInput(SportPickerActivity activity) {
        return activity.keywordInput;
    }

    public static String setKeyword(SportPickerActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    public static void handleSportsResponse(SportPickerActivity activity, JsonObject resultObj) {
        // Entry point for the network callback: the parsed response goes straight to
        // onSportsLoaded on this activity.
        activity.onSportsLoaded(resultObj);
    }

    public static void openSportDetail(SportPickerActivity activity, Sport sport) {
        activity.openSportDetailPage(sport);
    }

    public static boolean setNoMoreResults(SportPickerActivity activity, boolean noMoreResults) {
        activity.noMoreResults = noMoreResults;
        return noMoreResults;
    }

    public static String getKeyword(SportPickerActivity activity) {
        return activity.keyword;
    }

    public static void updateTabsFor(SportPickerActivity activity, int page) {
        activity.updateTabColors(page);
    }

    public static boolean setKeywordFocused(SportPickerActivity activity, boolean focused) {
        activity.keywordFocused = focused;
        return focused;
    }

    public static ArrayList<Sport> getSearchResults(SportPickerActivity activity) {
        return activity.searchResults;
    }

    public static ArrayList<Sport> getHistorySports(SportPickerActivity activity) {
        return activity.historySports;
    }

    public static View getSummaryBar(SportPickerActivity activity) {
        return activity.summaryBar;
    }

    public static TextView getSearchButton(SportPickerActivity activity) {
        return activity.searchButton;
    }

    public static void reloadKeywordHistory(SportPickerActivity activity) {
        activity.refreshKeywordHistory();
    }

    public static ViewPager getPager(SportPickerActivity activity) {
        return activity.pager;
    }

    public static ListView getKeywordHistoryList(SportPickerActivity activity) {
        return activity.keywordHistoryList;
    }

    public static String getUserId(SportPickerActivity activity) {
        return activity.userId;
    }

    public static void reloadByMode(SportPickerActivity activity) {
        activity.loadByMode();
    }

    public static ArrayList<Sport> getCustomSports(SportPickerActivity activity) {
        return activity.customSports;
    }

    public static ArrayList getKeywordHistories(SportPickerActivity activity) {
        // Returned as a raw ArrayList; its elements are KeyWordHistory entries.
        return activity.keywordHistories;
    }

    public static KeywordHistoryAdapter getKeywordHistoryAdapter(SportPickerActivity activity) {
        return activity.keywordHistoryAdapter;
    }

    public static TextView getHistoryFooterText(SportPickerActivity activity) {
        return activity.historyFooterText;
    }

    public static ImageView getClearKeywordButton(SportPickerActivity activity) {
        return activity.clearKeywordButton;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are found and built first. The list adapters, empty views and header views must
        // all exist before loadAllTabs at the end, because that method fills the lists and toggles
        // those views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sport);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentContainer = (FrameLayout) findViewById(R.id.container_view);

        // The user id scopes every database and history lookup in this class.
        userId = MqHelper.getUserId();
        loadingDialog = new MqLoadingDialog(this);

        pendingTabButton = (TextView) findViewById(R.id.select_sport_pending);
        historyTabButton = (TextView) findViewById(R.id.select_sport_history);
        customTabButton = (TextView) findViewById(R.id.select_sport_custom);
        
        pendingTabButton.setOnClickListener(this);
        historyTabButton.setOnClickListener(this);
        customTabButton.setOnClickListener(this);

        // The three result lists are passed here, so the adapters show whatever those lists hold
        // at the time of each notifyDataSetChanged.
        pendingAdapter = new SportsItemAdapter(this, 0, searchResults);
        historyAdapter = new SportsItemAdapter(this, 0, historySports);
        customAdapter = new SportsItemAdapter(this, 0, customSports);

        pendingPage = layoutInflater.inflate(R.layout.activity_list_view, null);
        pendingList = (MqSuperListview) pendingPage.findViewById(R.id.illness_category_listview);

        // Needs pendingList from the line above, and it adds a header before setAdapter, which
        // ListView requires on older platform versions.
        setupPendingHeader();

        pendingList.setAdapter(pendingAdapter);
        pendingList.setOnMoreListener(this);
        pendingList.setOnItemClickListener(  new SportPickerItemClickListener(this) ) ;

        historyPage = layoutInflater.inflate(R.layout.activity_list_view_step, null);
        historyList = (ListView) historyPage.findViewById(R.id.illness_category_listview);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(  new SportPickerSelectListener(this) ) ;
        emptyHistoryView = historyPage.findViewById(R.id.sport_empty_layout);
        // Hidden until loadHistoryTab finds the history empty.
        emptyHistoryView.setVisibility(View.GONE);
        TextView emptyHistoryText = (TextView) emptyHistoryView.findViewById(R.id.empty_imageview_text);
        emptyHistoryText.setText("还没有添加过运动哦");

        customPage = layoutInflater.inflate(R.layout.activity_list_view_custom, null);
        customList = (ListView) customPage.findViewById(R.id.illness_category_listview);

        // Uses customList and customPage, so it must come after they are found and before
        // customList gets its adapter.
        setupCustomHeader();

        customList.setAdapter(customAdapter);
        TextView emptyCustomText = (TextView) customPage.findViewById(R.id.empty_imageview_text);
        emptyCustomText.setText("还没自定义信息哦，快去创建吧~");

        pager = (ViewPager) findViewById(R.id.sport_viewpager);
        ArrayList<View> views = new ArrayList<View>();
        views.add(pendingPage); views.add(historyPage); views.add(customPage);
        pagerAdapter = new ViewPagerAdapter(views);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(  new SportPickerPageChangeListener(this) ) ;
        // With the limit equal to the page count, all three pages stay attached while the user
        // swipes, so their lists keep their state.
        pager.setOffscreenPageLimit(views.size());

        // The first page starts highlighted to match the pager's initial item.
        updateTabColors(0);

        // 确定和完成.
        confirmButton = (TextView) findViewById(R.id.select_sport_finish_confirm);
        confirmButton.setOnClickListener(this);
        editButton = (TextView) findViewById(R.id.select_sport_finish_edit);
        editButton.setOnClickListener(this);

        findViewById(R.id.select_sport_back).setOnClickListener(this);

        // 汇总条.
        summaryBar = findViewById(R.id.sport_summary_layout);
        // Clicks on the summary bar go to this separate listener, not to onClick.
        summaryBar.setOnClickListener(new SportPickerNoOpClickListener(this));

        Intent activityIntent = getIntent();
        // A null intent or a missing extra leaves selectedSports empty, and the activity then
        // starts with nothing chosen.
        if (activityIntent != null && activityIntent.getParcelableArrayListExtra("sports") != null) {
            selectedSports.addAll(activityIntent.getParcelableArrayListExtra("sports"));
        }
        // The baseline is copied into new objects, so hasUnsavedChanges compares against values
        // that do not share instances with selectedSports.
        originalSports.addAll(copySports(selectedSports));

        selectedCountView = (TextView) summaryBar.findViewById(R.id.sports_select_count);
        totalCalorieView = (TextView) summaryBar.findViewById(R.id.sports_select_total);

        // setupKeywordHistory creates keywordHistoryAdapter, which refreshKeywordHistory needs,
        // before setupSearchBar attaches the input listeners.
        setupKeywordHistory();

        setupSearchBar();

        setupExtras();

        loadAllTabs();

    }
    
    /**
     * Builds new PendingSport objects holding the id, time, name, amount of exercise, calory and
     * resource of each source item. A null source gives null and an empty source gives an empty
     * list.
     */
    private ArrayList<PendingSport> copySports(ArrayList<PendingSport> source){
    	 ArrayList<PendingSport> oSports = null;
         if (source != null) {
             oSports = new ArrayList<PendingSport> ();
             for (PendingSport sport : source) {
                 PendingSport oSport = new PendingSport();
                 oSport.set_id(sport.get_id());
                 oSport.setTime(sport.getTime());
                 oSport.setName(sport.getName());
                 oSport.setAmountOfExercise(sport.getAmountOfExercise());
                 oSport.setCalory(sport.getCalory());
                 oSport.setResource(sport.getResource());
                 oSports.add(oSport);
             }
         }

         return oSports;
    }
    /**
     * Finds the search views, asks the input method to show the keyboard for the keyword field,
     * and wires focus, text, editor-action and clear listeners to it.
     */
    private void setupSearchBar() {
        keywordInput = (EditText) findViewById(R.id.sport_keyword_input);
        searchButton = (TextView) findViewById(R.id.sport_keyword_search);
         
        searchButton.setOnClickListener(new SportPickerClearFocusListener(this));
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(keywordInput, InputMethodManager.SHOW_IMPLICIT);
    
        keywordInput.setOnFocusChangeListener(new SportPickerFocusChangeListener(this));
        keywordInput.addTextChangedListener(new SportPickerTextWatcher(this, null));
        keywordInput.setOnEditorActionListener(editorActionListener);

        clearKeywordButton = (ImageView) findViewById(R.id.sport_keyword_clear);
        clearKeywordButton.setOnClickListener(new SportPickerClearTextListener(this));
    }

    /**
     * Inflates the status header for the pending list. Its layout routes clicks to onClick, where
     * history_keyword_search_layout opens creation with the current keyword.
     */
    private void setupPendingHeader(){
        listHeaderView = getLayoutInflater().inflate(R.layout.item_diary_keyword_history, null);
        listHeaderText = (TextView) listHeaderView.findViewById(R.id.history_keyword_search_input);
        listHeaderLayout = (LinearLayout) listHeaderView.findViewById(R.id.history_keyword_search_layout);
        pendingList.getList().addHeaderView(listHeaderView);
        listHeaderLayout.setOnClickListener(this);
    }

    /**
     * The header row and the empty-state layout both send clicks to onClick (food_custom_layout
     * and recent_empty_diary_layout), which opens a blank creation screen with request code 3 so
     * the list reloads on return.
     */
    private void setupCustomHeader(){
        View headerView = getLayoutInflater().inflate(R.layout.item_food_custom_create, null);
        LinearLayout headerLayout = (LinearLayout) headerView.findViewById(R.id.food_custom_layout);
        TextView headerText = (TextView) headerView.findViewById(R.id.food_custom_name);
        headerText.setText("创建新的运动");

        headerLayout.setOnClickListener(this);
        customList.addHeaderView(headerView);
        customList.setOnItemClickListener(new SportPickerRecentItemClickListener(this));

        emptyCustomView = customPage.findViewById(R.id.custom_empty_layout);
        TextView emptyTextView = (TextView) emptyCustomView.findViewById(R.id.food_custom_name);
        emptyTextView.setText("创建新的运动");
        customPage.findViewById(R.id.recent_empty_diary_layout).setOnClickListener(this);
    }

    /**
     * keywordHistories is still empty here, so the footer always starts with the no-history text;
     * refreshKeywordHistory updates the text and its color later.
     */
    private void setupKeywordHistory() {
        historyFooterView = getLayoutInflater().inflate(R.layout.item_diary_keyword_footer, null);
        historyFooterText = (TextView) historyFooterView.findViewById(R.id.diary_keyword_clear_text);
        historyFooterView.setOnClickListener(new SportPickerClearHistoryListener(this));
        if (keywordHistories == null || keywordHistories.size() == 0) {
            historyFooterText.setText(R.string.t_un_diary_keyword_no_history_found);
        } else {
            historyFooterText.setText(R.string.t_un_diary_keyword_clear_history);
        }
        keywordHistoryAdapter = new KeywordHistoryAdapter(this, 0, keywordHistories);

        keywordHistoryList = (ListView) findViewById(R.id.diary_keyword_history_list);
        // The footer and header are added before setAdapter, the same ordering rule as the other
        // lists.
        keywordHistoryList.addFooterView(historyFooterView);

        View headerView = getLayoutInflater().inflate(R.layout.item_diary_keyword_header, null);
        TextView title = (TextView) headerView.findViewById(R.id.diary_keyword_header_title);
        title.setText("搜索历史");
        TextView subtitle = (TextView) headerView.findViewById(R.id.diary_keyword_header_subtitle);
        subtitle.setVisibility(View.GONE);

        keywordHistoryList.addHeaderView(headerView);
        keywordHistoryList.setAdapter(keywordHistoryAdapter);
        keywordHistoryList.setOnItemClickListener( new SportPickerHistoryItemClickListener(this ));

    }

    // Keyword History end

    private void openSportDetailPage (Sport sport) {
        // Passes id, name, calory as a string, user name and the whole parcelable sport to the
        // detail screen.
        Intent i = new Intent();
        i.setClass(SportPickerActivity.this, SportsDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("id", sport.get_id());
        b.putString("act_name", sport.getName());
        b.putString("sport_calory", String.valueOf(sport.getCalory()));
        b.putString("userName", sport.getUserName());
        b.putParcelable(SportsDetailActivity.SPORT, sport);
        i.putExtras(b);
        // Only from the custom page (index 2) is a result awaited, with code 3, so
        // onActivityResult reloads the custom list in case the sport was changed there.
        if (pager.getCurrentItem() == 2) {
            startActivityForResult(i, 3);
        } else {
            startActivity(i);
        }
    }

    /**
     * Sums the calories of the chosen sports, counting only those with a positive time and a
     * non-null calory. Each contributes calory * time / 60, rounded to two decimals before it is
     * added. For example, calory "9" with time 10 gives 9 * 10 / 60 = 1.5, formatted "1.50", then
     * parsed back to 1.5.
     */
    private void updateSummary() {

        // Locale.US fixes the decimal separator to '.', so Float.valueOf can parse the formatted
        // text whatever the device locale is.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        float calorie = 0;
        int sportCount = 0;
        for (Sport sport : selectedSports) {

            if (sport != null && sport.getTime() != null
                    && sport.getTime() > 0
                    && sport.getCalory() != null) {
                // calory is stored as text; a non-numeric value makes parseFloat throw
                // NumberFormatException.
                float cal = Float.parseFloat(sport.getCalory());
                float cul = Float.valueOf(df.format(cal* sport.getTime() / 60));
                calorie += cul;
                sportCount++;
            }
        }

        selectedCountView.setText(sportCount+"");

        // A zero total is shown as "0" rather than "0.00".
        if(calorie==0){
            totalCalorieView.setText("0");
        }else{
            totalCalorieView.setText(df.format(calorie));
        }
    }

    /**
     * The next page starts at the current list size. In calorie mode requestCalorieSearch
     * subtracts baseSearchCount from it, while hot mode sends it unchanged; nothing is requested
     * once noMoreResults is set or in SEARCH_MODE_NONE.
     */
    @Override public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {

        if (!noMoreResults && searchMode == SEARCH_MODE_CALORIE) {
            requestCalorieSearch (searchResults.size(), pageSize);
        } else if (!noMoreResults && searchMode == SEARCH_MODE_HOT){
            requestHotRecommend(searchResults.size(), pageSize);
        }
    }

    /**
     * Runs the search chosen by searchMode. A keyword search clears the results, switches to page
     * 0, shows the status header, puts the local custom sports matching the keyword first, records
     * their count in baseSearchCount, and only then requests the first server page.
     */
    private void loadByMode () {
        switch (searchMode) {
            case SEARCH_MODE_CALORIE:
                searchResults.clear();
                pager.setCurrentItem(0);
                pendingAdapter.setKeyword(keyword);
                listHeaderText.setText(String.format("正在努力地为您搜索\"%s\"……", keyword));
                listHeaderLayout.setVisibility(View.VISIBLE);
                pendingAdapter.notifyDataSetChanged();
                searchResults.addAll(CustomSportDB.getSportsByKeyword(userId, keyword));
                // Must be set before requestCalorieSearch so the first server offset is 0: for
                // example, 4 local matches give 4 - 4 = 0.
                baseSearchCount = searchResults.size();
                requestCalorieSearch (searchResults.size(), pageSize);
                break;
            case SEARCH_MODE_HOT:
                startHotRecommend();
                break;
            case SEARCH_MODE_NONE:
                break;
        }
    }

    /**
     * Reloads the search-history entries for the user and current keyword. The footer then shows
     * either the no-history text in light gray or the clear-history text in blue.
     */
    private void refreshKeywordHistory() {
        keywordHistories.clear();
        if (keyword == null) {
            keyword = "";
        }
        keywordHistories.addAll(KeywordHistoryDB.getSportsHistoryByKeyword(userId, keyword));
        keywordHistoryAdapter.notifyDataSetChanged();
        if (keywordHistories == null || keywordHistories.size() == 0) {
            historyFooterText.setText(R.string.t_un_diary_keyword_no_history_found);
            historyFooterText.setTextColor(getResources().getColor(R.color.mq_lightgray));
        } else {
            historyFooterText.setText(R.string.t_un_diary_keyword_clear_history);
            historyFooterText.setTextColor(getResources().getColor(R.color.mq_blue_text));
        }
    }

    //网络调用
    /*
     * Net request
     */
    private void requestCalorieSearch (int amountRetrieved, int pageSize) {
        // The server offset leaves out the local rows at the head of searchResults. Callers pass
        // the list size, e.g. size 12 with baseSearchCount 2 sends offset 10. The keyword goes
        // through ParserUtils.toUTF, while the callback gets the keyword as typed.
        Map<String, String> params = new HashMap<String, String>();

        params.put("size", pageSize + "");
        // 此时的 offset 需要和已经存在本地 DB 并显示在屏幕上的数量一致, 所以需要减去本地就有
        // 的数量.
        params.put("offset", (amountRetrieved - baseSearchCount) + "");
        params.put("act_name", ParserUtils.toUTF(keyword));
        SportsNet.getInstance().getSportsCalorie(params, createSportCallBack(
                (amountRetrieved - baseSearchCount) + "", pageSize + "", keyword
        ));
    }

    private void requestHotRecommend(int offset, int pageSize) {
        // Hot recommendations need no keyword, so the callback is given an empty one.
        Map<String, String> params = new HashMap<String, String>();

        params.put("size", pageSize + "");
        params.put("offset", offset + "");
        SportsNet.getInstance().getSportHotRecommend(params, createSportCallBack(
                (offset - baseSearchCount) + "", pageSize + "", ""));
    }

    /**
     * Wraps this activity and the request's offset, size and keyword in the callback that later
     * passes the response back through handleSportsResponse.
     */
    private CallBack createSportCallBack(String offset, String size, String keyword) {
        return new SportPickerSearchCallBack(this,keyword,offset,size);
    }

    private void onSportsLoaded ( JsonObject resultObj ) {
        // A result of 1 means success with a "message" array of sports. A result of 2 carries an
        // error text in "message", and any other code gets a generic toast; in every case the
        // loading dialog is dismissed at the end.
        int resultCode = resultObj.get("result").getAsInt();
        if (resultCode == 1) {
            SportNet[] items = gson.fromJson(resultObj.get("message"),
                    SportNet[].class);
            // An empty page only means the end when rows are already shown; an empty first page
            // leaves noMoreResults unchanged.
            if (items.length == 0 && searchResults.size() != 0) {
                noMoreResults = true;
            }
            for (SportNet item : items) {
                if (item != null) {
                    searchResults.add((Sport)item);
                }
            }

            // New rows take the times of sports the user has already chosen, so they show as
            // selected.
            mergeSelectedTimes(searchResults);

            // When nothing was found, a keyword search replaces the header text with a not-found
            // message inviting the user to create one; otherwise the header is hidden and the
            // adapter is given the keyword.
            if (searchResults.isEmpty()) {
                if (searchMode == SEARCH_MODE_CALORIE)
                    listHeaderText.setText(String.format("居然没有搜索到\"%s\" T_T\n创建一个吧！", keyword));
            } else {
                listHeaderLayout.setVisibility(View.GONE);
                pendingAdapter.setKeyword(keyword);
                pendingAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 2) {
            // 错误
            String errorDesc = resultObj.get("message").getAsString();
            UIUtils.showToast(this, getString(R.string.sports_request_error_desc) + errorDesc);
        } else {
            UIUtils.showToast(this, getString(R.string.sports_get_sport_start));
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * For each chosen sport with a positive time, the first row in the given list with the same
     * _id takes that time, and the search stops at that row. Later duplicates in the list are left
     * as they are. Example: chosen [id "a", time 30] and list [a, b, a] sets only the first "a" to
     * 30.
     */
    private void mergeSelectedTimes (ArrayList<Sport> sports) {

        if (selectedSports == null || selectedSports.isEmpty()) {
            return;
        }

        for (Sport sport : selectedSports) {
            if (sport == null || sport.getTime() == null
                    || sport.getTime() <= 0) {
                continue;
            }

            for (Sport tSport : sports) {
                if (tSport == null ||tSport.get_id() == null) {
                    continue;
                }
                if (tSport.get_id().equals(sport.get_id())) {
                    tSport.setTime(sport.getTime());
                    break;
                }
            }
        }
    }

    /*
     * End Net request
     */

    @Override
    public void onClick(View v) {
        // Tabs map to pager indexes 0, 1 and 2. The edit button opens SportListActivity with the
        // chosen sports (request 2), and the create rows open CreateNewSportActivity with a blank
        // name (request 3) or the current keyword (request 1).
        switch (v.getId()) {
            case R.id.select_sport_pending:
                pager.setCurrentItem(0);
                break;
            case R.id.select_sport_history:
                pager.setCurrentItem(1);
                break;
            case R.id.select_sport_custom:
                pager.setCurrentItem(2);
                break;
            case R.id.select_sport_back:
                // Back leaves with the chosen list as the result only if it differs from the
                // starting one; otherwise it just closes.
                if (this.hasUnsavedChanges()) {
                    finishWithResult();
                }
                finish();
                break;
            case R.id.sport_summary_layout:
                // 进去新的搜索结果列表.
                Intent intent = new Intent(SportPickerActivity.this,
                        SportListActivity.class);

                intent.putParcelableArrayListExtra("sports", selectedSports);

                startActivityForResult(intent, 2);
                break;
            case R.id.select_sport_finish_confirm:
                finishWithResult();
                finish();
                break;
            case R.id.select_sport_finish_edit:
                intent = new Intent(SportPickerActivity.this,
                        SportListActivity.class);
                intent.putParcelableArrayListExtra("sports", selectedSports);
                startActivityForResult(intent, 2);
                break;
            case R.id.recent_empty_diary_layout:
            case R.id.food_custom_layout:
                intent = new Intent();
                intent.setClass(SportPickerActivity.this, CreateNewSportActivity.class);
                intent.putExtra("act_name","");
                startActivityForResult(intent,3);
                break;
            case R.id.history_keyword_search_layout:
                intent = new Intent();
                intent.setClass(SportPickerActivity.this, CreateNewSportActivity.class);
                intent.putExtra("act_name",keyword);
                startActivityForResult(intent,1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // SportListActivity returns the edited selection. Every displayed time is reset to
                // 0 first, so removed sports no longer show a time, and then the new times are
                // copied by _id onto the history, search and custom lists, the same way
                // mergeSelectedTimes does.
                case 2:
                    if (data != null) {

                        // This replaces the list itself, so a result without the extra leaves
                        // selectedSports null; the null check below covers that.
                        selectedSports = data.getParcelableArrayListExtra("sports");
                    }
                    for (Sport sport : historySports) {
                        sport.setTime(0);
                    }
                    for(Sport sport:searchResults){
                        sport.setTime(0);
                    }
                    for(Sport sport:customSports){
                        sport.setTime(0);
                    }

                    if (selectedSports != null && !selectedSports.isEmpty()) {
                        for (Sport modeSport : selectedSports) {
                            if (modeSport == null || modeSport.getTime() == null
                                    || modeSport.getTime() <= 0) {
                                continue;
                            }

                            for (Sport foodHistory : historySports) {
                                if (foodHistory == null || foodHistory.get_id() == null) {
                                    continue;
                                }
                                if (foodHistory.get_id().equals(modeSport.get_id())) {
                                    foodHistory.setTime(modeSport.getTime());
                                    break;
                                }
                            }

                            for (Sport searchResult : searchResults) {
                                if (searchResult == null || searchResult.get_id() == null) {
                                    continue;
                                }
                                if (searchResult.get_id().equals(modeSport.get_id())) {
                                    searchResult.setTime(modeSport.getTime());
                                    break;
                                }
                            }

                            for (Sport customResult : customSports) {
                                if (customResult == null || customResult.get_id() == null) {
                                    continue;
                                }
                                if (customResult.get_id().equals(modeSport.get_id())) {
                                    customResult.setTime(modeSport.getTime());
                                    break;
                                }
                            }
                        }
                    }
                    customAdapter.notifyDataSetChanged();
                    historyAdapter.notifyDataSetChanged();
                    pendingAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // 从创建自定义运动页面返回.
                    if ( data != null && data.getStringExtra("act_name")!=null && !data.getStringExtra("act_name").equals("") ) {
                        pager.setCurrentItem(2);
                        keyword = data.getStringExtra("act_name");
                        if( keyword != null ){
                            // All whitespace is removed, e.g. "rope  skip" becomes "ropeskip".
                            keyword = keyword.replaceAll("\\s+","");
                        }
                        loadCustomTab();
                        listHeaderLayout.setVisibility(View.GONE);
                        // Restarting the hot recommendations also sets searchMode back to HOT and
                        // clears the current results.
                        startHotRecommend();
                    }
                    break;
                case 3:
                    // Returning from creation (blank) or from a custom sport's detail page reloads
                    // the custom list from the database.
                    loadCustomTab();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keywordFocused) {
                keywordInput.setText("");
                keywordInput.clearFocus();
                result = true;
            } else {
                if (this.hasUnsavedChanges()) {
                    finishWithResult();
                }
                this.finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void setupExtras() {

    }

    /**
     * Of the two setResult calls, the second one takes effect, so the caller always receives
     * RESULT_OK with the current chosen list.
     */
    private void finishWithResult() {
        if (hasUnsavedChanges()) {
            this.setResult(RESULT_OK);
        }
        Intent intent = new Intent();

        intent.putParcelableArrayListExtra("sports",selectedSports);

        this.setResult(RESULT_OK, intent);
        // Refreshes the count and calorie total shown in the summary bar for the current
        // selection.
        updateSummary();
    }

    /**
     * Two empty lists count as unchanged, exactly one empty counts as changed, and different sizes
     * count as changed. Otherwise each chosen sport must match some original with the same _id and
     * the same time, where two null times are equal. Example: original [a:30] and chosen [a:45]
     * gives true. The matching is per element, so one original may match several chosen entries.
     */
    private boolean hasUnsavedChanges() {
        boolean result = false;
        if ((originalSports == null || originalSports.isEmpty())
                && (selectedSports == null || selectedSports.isEmpty())) {
            result = false;
        } else if ((originalSports == null || originalSports.isEmpty())
                || (selectedSports == null || selectedSports.isEmpty())) {
            result = true;
        } else {
            if (selectedSports.size() != originalSports.size()) {
                result = true;
            } else {
                for (Sport currentSelected : selectedSports) {
                    boolean found = false;
                    for (Sport original : originalSports) {
                        if (currentSelected == null && original == null) {
                            found = true;
                            break;
                        } else if (currentSelected == null || original == null) {
                            continue;
                        }

                        // 找到时间相同的运动.
                        if (currentSelected.get_id().equals(original.get_id())
                                && (currentSelected.getTime() == null
                                ? original.getTime() == null
                                : currentSelected.getTime().equals(original.getTime()))) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

  

    @Override
    protected void onResume() {
        // The summary is recomputed whenever the screen becomes visible again. The analytics page
        // start and resume calls pair with the end and pause calls in onPause.
        super.onResume();
        updateSummary();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Highlights the tab for the given page and clears the others; any value other than 0 or 1 is
     * treated as the custom page.
     */
    private void updateTabColors (int page) {
        if (page == 0) {
            pendingTabButton.setTextColor(getResources().getColor(R.color.mq_blue_main));
            historyTabButton.setTextColor(getResources().getColor(R.color.mq_unwanted_text_desription));
            customTabButton.setTextColor(getResources().getColor(R.color.mq_unwanted_text_desription));
            pendingTabButton.setBackgroundResource(R.drawable.blue_left_border_button_bg);
            historyTabButton.setBackgroundResource(0);
            customTabButton.setBackgroundResource(0);
        } else if (page == 1) {
            pendingTabButton.setTextColor(getResources().getColor(R.color.mq_unwanted_text_desription));
            historyTabButton.setTextColor(getResources().getColor(R.color.mq_blue_main));
            customTabButton.setTextColor(getResources().getColor(R.color.mq_unwanted_text_desription));
            pendingTabButton.setBackgroundResource(0);
            historyTabButton.setBackgroundResource(R.drawable.blue_left_border_button_bg);
            customTabButton.setBackgroundResource(0);
        } else {
            pendingTabButton.setTextColor(getResources().getColor(R.color.mq_unwanted_text_desription));
            historyTabButton.setTextColor(getResources().getColor(R.color.mq_unwanted_text_desription));
            customTabButton.setTextColor(getResources().getColor(R.color.mq_blue_main));
            pendingTabButton.setBackgroundResource(0);
            historyTabButton.setBackgroundResource(0);
            customTabButton.setBackgroundResource(R.drawable.blue_left_border_button_bg);
        }
    }

    /**
     * The network request for hot recommendations starts first, with a loading dialog, and the two
     * local-database pages are then filled while it runs.
     */
    private void loadAllTabs () {
        startHotRecommend();
        loadCustomTab();
        loadHistoryTab();
    }

    private void loadHistoryTab () {
        historySports.clear();
        // The query's rows are SportHistory objects and are stored in the Sport list; a null
        // result leaves the list empty.
        ArrayList<SportHistory> histories = (ArrayList<SportHistory>)
                PendingSportDB.TongjiSportHistory(userId);
        if (histories != null) {
            historySports.addAll(histories);
        }
        if (historySports == null || historySports.size() == 0) {
            emptyHistoryView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        } else {
            emptyHistoryView.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
            // Times are reset before merging, so only sports currently chosen show a time on this
            // page.
            for (Sport sport : historySports) {
                if (sport == null) { continue; }
                sport.setTime(0);
            }
            mergeSelectedTimes(historySports);
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void startHotRecommend() {
        // 开始拉取热门.
        noMoreResults = false;
        searchResults.clear();
        pendingAdapter.notifyDataSetChanged();
        searchMode = SEARCH_MODE_HOT;
        // The dialog is shown only if it is not already up; onSportsLoaded dismisses it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestHotRecommend(searchResults.size(), pageSize);
    }

    /**
     * Refills the custom page from the database for this user. An empty result shows the
     * empty-state layout; otherwise times are reset and then re-merged from the chosen sports, as
     * for the history page.
     */
    private void loadCustomTab () {
        customSports.clear();
        customSports.addAll(CustomSportDB.getSportsByUserId(userId));
        if (customSports == null || customSports.size() == 0) {
            emptyCustomView.setVisibility(View.VISIBLE);
            customList.setVisibility(View.GONE);
        } else {
            emptyCustomView.setVisibility(View.GONE);
            customList.setVisibility(View.VISIBLE);
            for (Sport sport : customSports) {
                if (sport == null) { continue; }
                sport.setTime(0);
            }
            mergeSelectedTimes(customSports);
            customAdapter.notifyDataSetChanged();
        }
    }

    
    
}
