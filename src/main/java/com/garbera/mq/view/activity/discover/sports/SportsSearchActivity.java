/*
 * Shows a paged list of sports in one of two modes: hot recommendations (searchMode 2) or keyword
 * search (searchMode 1). A keyword-history list and a search bar sit alongside it. onCreate builds
 * both lists, wires the search bar, and loads the first page of recommendations. onMoreAsked then
 * fetches further pages in the current mode, using sportResults.size() as the next offset. Each
 * network request is given a SportsSearchCallBack built from the keyword, offset and size strings.
 * The static getters, setters and wrappers expose private fields and methods to code outside the
 * class.
 */
package com.garbera.mq.view.activity.discover.sports;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.data.net.SportsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.diary.KeywordHistoryAdapter;
import com.garbera.mq.widget.SearchBar;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.SportsSearchAdapter;
import unnamed.SportsSearchCallBack;
import unnamed.SportsSearchClearHistoryListener;
import unnamed.SportsSearchEditorActionListener;
import unnamed.SportsSearchFocusChangeListener;
import unnamed.SportsSearchFocusClearAltListener;
import unnamed.SportsSearchFocusClearListener;
import unnamed.SportsSearchHistoryItemClickListener;
import unnamed.SportsSearchItemClickListener;

public class SportsSearchActivity extends BaseActivity implements View.OnClickListener, OnMoreListener {
    private SearchBar searchBar;
    private MqSuperListview sportsList;
    private SportsSearchAdapter sportsAdapter;
    private ArrayList<Sport> sportResults = new ArrayList<Sport>();
    private ListView historyList;
    private KeywordHistoryAdapter historyAdapter;
    private ArrayList<KeyWordHistory> historyItems = new ArrayList<KeyWordHistory>();
    private View searchingHeader;
    private LinearLayout searchingLayout;
    private TextView searchingText;
    /**
     * Number of items asked for per request, in both search and recommendation mode.
     */
    private int pageSize =10;
    /**
     * 1 pages through keyword search and 2 pages through hot recommendations, as performSearch and
     * onMoreAsked branch on it. It starts at 2 to match the recommendation load at the end of
     * onCreate.
     */
    private int searchMode = 2;
    /**
     * While true, onMoreAsked sends no request. Inside this class it is only ever set to false (in
     * reloadHotRecommend), so it becomes true only through setLoading.
     */
    private boolean loading = false;
    /**
     * Count of local entries at the head of sportResults that are not part of server paging; it is
     * subtracted from the list size to get the server offset. Example: 3 custom sports plus 10
     * server results give size 13, so the next server offset is 13 - 3 = 10.
     */
    private int searchBaseCount;
    /**
     * Taken from the "diary_uuid" intent extra. When it is null, applyPendingTimes has no pending
     * sports to copy.
     */
    private String diaryUuid;
    private MqLoadingDialog loadingDialog;
    /**
     * While true, the back key clears the search text and focus instead of leaving the screen. It
     * changes only through setSearchActive.
     */
    private boolean searchActive=false;

    private TextView.OnEditorActionListener editorActionListener = new SportsSearchEditorActionListener(this);

    /**
     * Static accessors that read or write private fields for callers that hold an instance. Each
     * setter returns the value it stored.
     */
    public static KeywordHistoryAdapter getHistoryAdapter(SportsSearchActivity activity) {
        return activity.historyAdapter;
    }

    public static TextView getHistoryFooterText(SportsSearchActivity activity) {
        return activity.historyFooterText;
    }

    public static ArrayList<KeyWordHistory> getHistoryItems(SportsSearchActivity activity) {
        return activity.historyItems;
    }

    public static ListView getHistoryList(SportsSearchActivity activity) {
        return activity.historyList;
    }

    public static MqLoadingDialog getLoadingDialog(SportsSearchActivity activity) {
        return activity.loadingDialog;
    }

    public static SearchBar getSearchBar(SportsSearchActivity activity) {
        return activity.searchBar;
    }

    public static int getSearchMode(SportsSearchActivity activity) {
        return activity.searchMode;
    }

    public static LinearLayout getSearchingLayout(SportsSearchActivity activity) {
        return activity.searchingLayout;
    }

    public static TextView getSearchingText(SportsSearchActivity activity) {
        return activity.searchingText;
    }

    public static ArrayList<Sport> getSportResults(SportsSearchActivity activity) {
        return activity.sportResults;
    }

    public static SportsSearchAdapter getSportsAdapter(SportsSearchActivity activity) {
        return activity.sportsAdapter;
    }

    public static MqSuperListview getSportsList(SportsSearchActivity activity) {
        return activity.sportsList;
    }

    public static boolean setLoading(SportsSearchActivity activity, boolean value) {
        activity.loading = value;
        return value;
    }

    public static boolean setSearchActive(SportsSearchActivity activity, boolean value) {
        activity.searchActive = value;
        return value;
    }

    public static int setSearchMode(SportsSearchActivity activity, int value) {
        activity.searchMode = value;
        return value;
    }

    /**
     * Static wrappers that forward to the private methods of the same purpose.
     */
    public static void applyPendingTimes(SportsSearchActivity activity, ArrayList<Sport> items) {
        activity.applyPendingTimes(items);
    }

    public static void refreshHistory(SportsSearchActivity activity) {
        activity.refreshHistory();
    }

    public static void openSportDetail(SportsSearchActivity activity, Sport sport) {
        activity.openSportDetail(sport);
    }

    /**
     * Runs performSearch, so what it does depends on the current searchMode.
     */
    public static void triggerSearch(SportsSearchActivity activity) {
        activity.performSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sports_search);
        searchBar = (SearchBar) findViewById(R.id.main_search);
        ((TextView) findViewById(R.id.title_caloric_search)).setText(R.string.sports_search_title);
        // May be null when the caller sent no diary id.
        diaryUuid = getIntent().getStringExtra("diary_uuid");
        loadingDialog= new MqLoadingDialog(this);
        sportsAdapter = new SportsSearchAdapter(this, this, 0, sportResults);
        sportsList = (MqSuperListview) findViewById(R.id.sports_list);
        // The "searching" header is inflated with no parent and added as a list header, so it
        // scrolls with the results. It stays hidden until a keyword search starts.
        searchingHeader = getLayoutInflater().inflate(R.layout.sports_search_header, null);
        searchingLayout = (LinearLayout) searchingHeader.findViewById(R.id.layout_search_result);
        searchingLayout.setVisibility(View.GONE);
        sportsList.getList().addHeaderView(searchingHeader);
        searchingLayout.setOnClickListener(this);
        // The adapter is assigned again here; this second instance is the one handed to setAdapter
        // and used by the rest of the class.
        sportsAdapter = new SportsSearchAdapter(this, this, 0, sportResults);
        searchingText = (TextView) searchingHeader.findViewById(R.id.tv_search_result);
        sportsList.setAdapter(sportsAdapter);
        sportsList.setOnMoreListener(this);
        sportsList.setOnItemClickListener(new SportsSearchItemClickListener(this));
        findViewById(R.id.mq_back).setOnClickListener(this);
        setupHistory();
        setupSearchBar();
        // Loads the first page of hot recommendations and shows the loading dialog.
        reloadHotRecommend();
    }

    private void setupSearchBar() {
        searchBar.setHint("请输入运动名称");
        searchBar.setOnCancelClick(new SportsSearchFocusClearListener(this));
        searchBar.setOnSearchClick(new SportsSearchFocusClearAltListener(this));
        searchBar.setFocusChangeListener(new SportsSearchFocusChangeListener(this));
        searchBar.getEditText().setOnEditorActionListener(editorActionListener);
    }

    private View historyFooter;
    private TextView historyFooterText;

    /**
     * historyItems is still empty when this runs, so the footer starts with the no-history text;
     * refreshHistory updates it once entries are loaded.
     */
    private void setupHistory() {
        historyFooter = getLayoutInflater().inflate(R.layout.food_search_history_footer, null);
        historyFooterText = (TextView) historyFooter.findViewById(R.id.tv_footer);
        historyFooter.setOnClickListener(new SportsSearchClearHistoryListener(this));
        if (historyItems != null && historyItems.size() != 0){
            historyFooterText.setText(R.string.clear_search_history);
        } else {
            historyFooterText.setText(R.string.no_search_history);
        }

        historyAdapter = new KeywordHistoryAdapter(this, 0, historyItems);

        historyList = (ListView) findViewById(R.id.history_list);
        // Because the list has a header, ListView item positions reach the click listener shifted
        // by one: the first history entry arrives as position 1.
        historyList.addFooterView(historyFooter);

        View historyHeader = getLayoutInflater().inflate(R.layout.food_search_header, null);
        TextView historyHeaderTitle = (TextView) historyHeader.findViewById(R.id.tv_header_title);
        historyHeaderTitle.setText("搜索历史");
        TextView resultNumView = (TextView) historyHeader.findViewById(R.id.tv_result);
        // The header layout includes a result-count view, which is hidden here because this list
        // shows history only.
        resultNumView.setVisibility(View.GONE);
        historyList.addHeaderView(historyHeader);

        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new SportsSearchHistoryItemClickListener(this));
    }

    private void openSportDetail(Sport sport) {
        // Starts SportsDetailActivity for the chosen sport.
        SportsDetailActivity.enterActvity(this, sport, -1);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeTotal, int numberLeft) {
        if (!loading && searchMode == 1) {
            requestSportsSearch(sportResults.size(), pageSize);
        } else if (!loading && searchMode == 2) {
            requestHotRecommend(sportResults.size(), pageSize);
        }
    }

    private void performSearch() {
        // In mode 1 the results are cleared first, so searchBaseCount becomes 0 and the server
        // offset starts at 0. Example: with a page size of 10, the request is offset 0, size 10.
        switch (searchMode) {
            case 1:
                this.sportResults.clear();
                // The adapter is given the current keyword before the list is redrawn empty.
                sportsAdapter.setKeyword(searchBar.getSearchKey());
                sportsAdapter.notifyDataSetChanged();
                searchingText.setText(String.format("正在努力地为您搜索\"%s\"……", searchBar.getSearchKey()));
                searchingLayout.setVisibility(View.VISIBLE);
                sportsAdapter.notifyDataSetChanged();
                searchBaseCount = sportResults.size();
                requestSportsSearch(sportResults.size(), pageSize);
                break;
            case 2:
                // In mode 2, a search simply restarts the recommendation list from the beginning.
                reloadHotRecommend();
                break;
        }
    }

    private void refreshHistory() {
        historyItems.clear();

        // A null key is replaced with an empty string, so the database lookup and the later reads
        // of the key get a non-null value.
        if (searchBar.getSearchKey() == null) {
            searchBar.setSearchKey("");
        }
        historyItems.addAll(KeywordHistoryDB.getSportsHistoryByKeyword(MqHelper.getUserId(), searchBar.getSearchKey()));
        historyAdapter.notifyDataSetChanged();
        // The footer switches between an orange "clear history" label and a gray "no history"
        // label, depending on whether any entries were found.
        if (historyItems != null && historyItems.size() != 0){
            historyFooterText.setText(R.string.clear_search_history);
            historyFooterText.setTextColor(getResources().getColor(R.color.mq_orange));
        } else {
            historyFooterText.setText(R.string.no_search_history);
            historyFooterText.setTextColor(getResources().getColor(R.color.mq_gray));
        }
    }

    /**
     * The server offset is the list offset minus searchBaseCount. The keyword is converted through
     * ParserUtils.toUTF for the request, while the callback receives the raw keyword. Example:
     * offset 12 with searchBaseCount 2 sends offset "10" with size "10".
     */
    private void requestSportsSearch(int offset, int size) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("size", size + "");
        param.put("offset", (offset - searchBaseCount) + "");
        param.put("act_name", ParserUtils.toUTF(searchBar.getSearchKey()));
        SportsNet.getInstance().getSportsCalorie(param, createSearchCallBack((offset - searchBaseCount)+"", size+"", searchBar.getSearchKey()));
    }

    /**
     * The raw offset goes to the server, while the callback is given offset minus searchBaseCount
     * and an empty keyword.
     */
    private void requestHotRecommend(int offset, int size) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("size", size + "");
        param.put("offset", offset + "");
        SportsNet.getInstance().getSportHotRecommend(param, createSearchCallBack((offset - searchBaseCount)+"", size+"", ""));
    }

    private CallBack createSearchCallBack(String offset, String size, String keyword) {
        return new SportsSearchCallBack(this, keyword, offset, size);
    }


    // Copies durations already entered for the diary onto the matching results.
    private void applyPendingTimes(ArrayList<Sport> items) {
        // Pending sports are loaded only when a diary id exists; otherwise the list stays empty
        // and nothing is changed.
        ArrayList<Sport> pendingSport = new ArrayList<Sport>();
        if (this.diaryUuid != null) {
            pendingSport.clear();
            pendingSport.addAll(PendingSportDB.getPendingSportByUuid(this.diaryUuid));
        }
        if (pendingSport != null && !pendingSport.isEmpty()) {
            for (Sport s : pendingSport) {
                // Only pending entries with a positive time are copied. Each one sets the time on
                // the first result whose _id is equal. Example: pending id "a" with time 30 sets
                // time 30 on result "a".
                if (s != null && s.getTime() != null && s.getTime() > 0) {
                    for (Sport sport : items) {
                        if (sport != null && (sport.get_id() != null && sport.get_id().equals(s.get_id()))) {
                            sport.setTime(s.getTime());
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mq_back:
                // Hides the soft keyboard before finishing, so it does not remain on the screen
                // after the activity closes.
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(searchBar.getEditText().getWindowToken(), 0);
                finish();
                break;
        }
    }

    /**
     * Resets the paging state: clears loading and the list, switches to mode 2, and requests from
     * offset 0 because the list is now empty. The dialog is shown only if it is not already
     * showing.
     */
    private void reloadHotRecommend() {
        loading=false;
        this.sportResults.clear();
        sportsAdapter.notifyDataSetChanged();
        searchMode = 2;
        if (loadingDialog!=null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
        requestHotRecommend(sportResults.size(), pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Handles request code 1, and only when a non-empty "act_name" extra came
                    // back.
                    if (data != null && data.getStringExtra("act_name") != null && !data.getStringExtra("act_name").equals("")) {
                        String keyword = data.getStringExtra("act_name");
                        // All whitespace is stripped from the keyword. Example: "jump rope"
                        // becomes "jumprope".
                        keyword = keyword != null ? keyword.replaceAll("\\s+", "") : keyword;
                        searchingLayout.setVisibility(View.GONE);
                        searchMode = 1;
                        // The list is replaced by the matching custom sports. Mode 1
                        // means later pages come from keyword search, using the search bar's text.
                        sportResults.clear();
                        sportResults.addAll(CustomSportDB.getSportsByKeyword(MqHelper.getUserId(), keyword));
                        // Every custom sport counts as a local entry, so the next keyword page
                        // asks the server for offset 0. Example: 4 custom sports give list offset
                        // 4, and 4 - 4 = 0.
                        searchBaseCount = sportResults.size();
                        sportsAdapter.notifyDataSetChanged();

                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page and session tracking through the Umeng analytics agent; these calls pair with the
        // ones in onPause.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open while a search is
        // active.
        if (keyCode == KeyEvent.KEYCODE_BACK && searchActive) {
            searchBar.setSearchKey("");
            searchBar.clearFocus();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
