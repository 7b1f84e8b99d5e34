/*
 * Runs a sport search screen opened for a day key and an add flag. On each resume it reloads the
 * current user's sport history and custom sports from the local databases and shows or hides the
 * history, header and custom sections. Searches go through loadPage to SportsNet, ten items per
 * page, with a SportResearchSearchCallBack built from the keyword, offset and size;
 * parseSearchResult appends each returned page to searchResults and toggles the not-found header.
 * Listener and callback objects are constructed with this activity and reach its private state
 * through the static accessors. A SportEvent from EventBus closes the screen, first forwarding to
 * AddSportActivity in add mode; registration in onCreate is paired with unregistering in
 * onDestroy.
 */
package com.garbera.mq.view.activity.sport;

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
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.data.datasource.SportHistoryDB;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.data.model.SportNet;
import com.garbera.mq.data.net.SportsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.SportEvent;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;
import com.garbera.mq.view.adapter.sport.SportsItemAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.SearchBar;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.SportResearchAddClickListener;
import unnamed.SportResearchBackClickListener;
import unnamed.SportResearchCreateClickListener;
import unnamed.SportResearchCustomClickListener;
import unnamed.SportResearchDeleteRecordListener;
import unnamed.SportResearchFocusListener;
import unnamed.SportResearchItemClickListener;
import unnamed.SportResearchResetSearchListener;
import unnamed.SportResearchSearchCallBack;
import unnamed.SportResearchSearchResultClickListener;
import unnamed.SportResearchTouchListener;

public class SportResearchActivity extends BaseActivityR {
	private TextView notFoundText,addSportText;
	private LinearLayout historyLayout,customLayout,
			notFoundLayout,historyHeader;
	private MqSuperListview historyListView;
	private LinearLayout resultLayout;
	private ListView resultListView;
	private SearchBar searchBar;
	private SportHistoryItemAdapter historyAdapter;
	private ArrayList<SportHistory> historyList;
	private ArrayList<CustomSport> customList;
	private ArrayList<Sport> searchResults;
	/**
	 * Formats the current day as year, month and day digits without separators, used as the day
	 * key when the intent supplies none.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	private SportsItemAdapter sportsAdapter;
	/**
	 * Sent as the "size" request parameter and also passed to the callback as text.
	 */
	private static int pageSize = 10;
	/**
	 * Set only in parseSearchResult, when an empty page arrives after earlier pages had already
	 * filled the list.
	 */
	private boolean noMoreResults = false;
	private String dateKey;
	private boolean addMode;

    /**
     * Static accessors that hand private fields to objects built with this activity; getActivity,
     * getContext and getHostActivity all return mActivity, and the three context getters all
     * return mContext.
     */
    public static BaseActivityR getActivity(SportResearchActivity activity) {
        return activity.mActivity;
    }

    public static Context getActivityContext(SportResearchActivity activity) {
        return activity.mContext;
    }

    public static BaseActivityR getContext(SportResearchActivity activity) {
        return activity.mActivity;
    }

    public static Context getCustomContext(SportResearchActivity activity) {
        return activity.mContext;
    }

    public static SportHistoryItemAdapter getHistoryAdapter(SportResearchActivity activity) {
        return activity.historyAdapter;
    }

    public static ArrayList<SportHistory> getHistoryList(SportResearchActivity activity) {
        return activity.historyList;
    }

    public static BaseActivityR getHostActivity(SportResearchActivity activity) {
        return activity.mActivity;
    }

    public static Context getPageContext(SportResearchActivity activity) {
        return activity.mContext;
    }

    public static SearchBar getSearchBar(SportResearchActivity activity) {
        return activity.searchBar;
    }

    public static ArrayList<Sport> getResultList(SportResearchActivity activity) {
        return activity.searchResults;
    }

    public static LinearLayout getSuggestLayout(SportResearchActivity activity) {
        return activity.resultLayout;
    }

    /**
     * Appends to the current results, because parseSearchResult never clears the list, so this
     * suits later pages.
     */
    public static void handleSearchResult(SportResearchActivity activity, JsonObject jobject) {
        activity.parseSearchResult(jobject);
    }

    /**
     * Local results replace the list, as the network fallback does for a whole page.
     */
    public static void setSearchResults(SportResearchActivity activity, JsonObject localResult) {
        // Clearing first makes hadResults false inside parseSearchResult, so the list also scrolls
        // back to the top.
        activity.searchResults.clear();
        activity.parseSearchResult(localResult);
    }

    /**
     * Only re-evaluates visibility from the in-memory lists; nothing is reloaded from the
     * databases here.
     */
    public static void updateHistoryVisibility(SportResearchActivity activity) {
        activity.initContentView();
    }

    public static void loadPage(SportResearchActivity activity, String keyword, int offset) {
        activity.loadPage(keyword, offset);
    }


	/**
	 * Shows the history panel and its header when history exists; when history is empty but custom
	 * sports exist, only the header is hidden and historyLayout keeps its current state.
	 * customLayout is never touched here.
	 */
	private void initContentView() {
		// history of sport
		if(!historyList.isEmpty()){
		    historyLayout.setVisibility(View.VISIBLE);
            historyHeader.setVisibility(View.VISIBLE);
		}else{
		    if(customList.isEmpty()){
		        historyLayout.setVisibility(View.GONE);
		        historyHeader.setVisibility(View.GONE);
		    }else {
		        historyHeader.setVisibility(View.GONE);
            }
		}
	}

    public static void enterActivity(Context ctx, String dateKey,boolean isAdd){
    	Intent it = new Intent(ctx, SportResearchActivity.class);
    	it.putExtra("dateKey", dateKey);
    	it.putExtra("isAdd", isAdd);
    	ctx.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setupAdapters, which passes mActivity to both adapters.
        mActivity = this;
        // Registers for onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);

        dateKey = getIntent().getStringExtra("dateKey");
        addMode = getIntent().getBooleanExtra("isAdd", false);
        // A null or empty key falls back to today, e.g. a missing extra gives the formatted
        // current date.
        if(StringUtil.isNullOrEmpty(dateKey)){
        	dateKey = dateFormat.format(new Date());
        }

        mTitleBar.hideTitleBar();
        // Order matters: bindViews creates the views and lists that setupAdapters uses, and
        // bindListeners needs addSportText, customLayout and resultListView to be bound already.
        bindViews();
        setupAdapters();
        bindListeners();

    }
	@Override
	public int getLayoutId() {
		return R.layout.activity_sport_research;
	}

    /**
     * bind views
     */
    private void bindViews() {
        historyListView=(MqSuperListview) findViewById(R.id.history_sports_list);
        historyLayout=(LinearLayout) findViewById(R.id.history_sport_layout);
        customLayout=(LinearLayout) findViewById(R.id.custom_sport_layout);
        historyHeader=(LinearLayout) findViewById(R.id.history_header);
        searchBar = (SearchBar) findViewById(R.id.sportSearchBar);
        resultLayout = (LinearLayout) findViewById(R.id.sportResultListLayout);
        resultListView = (ListView) findViewById(R.id.sportResultList);
        addSportText = (TextView) findViewById(R.id.sport_contact_us);

        searchBar.setHint("请输入运动名称...");
        searchBar.requestEidtFocus();

        // Each list is created once and handed to an adapter; later code only clears and refills
        // them, so the adapters keep seeing the same lists.
        historyList = new ArrayList<SportHistory>();
        customList = new ArrayList<CustomSport>();
        searchResults = new ArrayList<Sport>();
    }

    /**
     * setup adapters
     */
    private void setupAdapters() {
        historyAdapter=new SportHistoryItemAdapter(mActivity, historyList);
        sportsAdapter = new SportsItemAdapter(mActivity, 0, searchResults);

        // The listener fields used here are initialised at construction, before onCreate runs, so
        // they are not null at this point.
        historyAdapter.setSwipeable(true);
        historyAdapter.setDeleteRecordSport(deleteRecordListener);
        historyAdapter.setOnItemClickListener(historyItemClickListener);
        historyListView.setAdapter(historyAdapter);

        // The header is added before setAdapter, which older Android versions require for
        // addHeaderView.
        addResultHeader();
        //initSearch
		resultListView.setAdapter(sportsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before refilling so that returning to this screen does not duplicate entries and
        // edits made elsewhere show up.
        historyList.clear();
        customList.clear();
        historyList.addAll(SportHistoryDB.getSportsHistoryByUserId(MqHelper
                .getUserId()));
        customList.addAll(CustomSportDB.getSportsByUserId(MqHelper
                .getUserId()));
        // Same header rules as initContentView; the block after it then decides customLayout and
        // may override historyLayout.
        if(!historyList.isEmpty()){
            historyLayout.setVisibility(View.VISIBLE);
            historyHeader.setVisibility(View.VISIBLE);
        }else{
            if(customList.isEmpty()){
                historyLayout.setVisibility(View.GONE);
                historyHeader.setVisibility(View.GONE);
            }else {
                historyHeader.setVisibility(View.GONE);
            }
        }       
           // Worked cases: history empty, custom non-empty hides the header but shows
           // historyLayout and customLayout; both empty hides all three; history non-empty, custom
           // empty shows layout and header and hides customLayout.
           if(!customList.isEmpty()){
                historyLayout.setVisibility(View.VISIBLE);
                customLayout.setVisibility(View.VISIBLE);
            }else{
                if(historyList.isEmpty()){
                    historyLayout.setVisibility(View.GONE);
                    customLayout.setVisibility(View.GONE);
                }else {
                    customLayout.setVisibility(View.GONE);
            }
            }
        historyAdapter.notifyDataSetChanged();

    }

    /**
     * Delivered on the main thread by EventBus; either branch finishes this screen, and add mode
     * first opens AddSportActivity with the day key and the event.
     */
    public void onEventMainThread(SportEvent event) {
	   	LogUtils.LOGI("Marlow", "sport events sssssss::" + event.getAction());
	   	if(addMode){
	   		AddSportActivity.enterActivity(mActivity, dateKey, addMode, event);
	   		this.finish();
	   	}else{
	   		finish();
	   	}

    }

    /**
     * Used for the history list, while resultClickListener below serves the search result list.
     */
    private AdapterView.OnItemClickListener historyItemClickListener=new SportResearchSearchResultClickListener(this);

    SportHistoryItemAdapter.deleteRecordSport deleteRecordListener=new SportResearchDeleteRecordListener(this);

    private void bindListeners() {
        searchBar.setOnCancelClick(new SportResearchBackClickListener(this));
        searchBar.setOnSearchClick(new SportResearchResetSearchListener(this));
        searchBar.setFocusChangeListener(new SportResearchFocusListener(this));
        searchBar.setOnEidtTouch(new SportResearchTouchListener(this));

        addSportText.setOnClickListener(new SportResearchAddClickListener(this));
        customLayout.setOnClickListener(new SportResearchCustomClickListener(this));

        resultListView.setOnItemClickListener(resultClickListener);
    }

    /**
     * Field initializers run at construction regardless of where they are declared, so this is
     * ready before bindListeners.
     */
    private AdapterView.OnItemClickListener resultClickListener = new SportResearchItemClickListener(this);

    /**
     * Builds a list header holding the not-found row, hidden until a search returns nothing;
     * tapping that row runs SportResearchCreateClickListener.
     */
    private void addResultHeader() {
        LinearLayout xlayout = new LinearLayout(this);
        xlayout.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        xlayout.setOrientation(LinearLayout.VERTICAL);

        xlayout.removeAllViews();
        View convertView = getLayoutInflater().inflate(R.layout.item_sport_not_found, null);
        notFoundText = (TextView)convertView.findViewById(R.id.not_found_text);
        notFoundLayout = (LinearLayout)convertView.findViewById(R.id.sports_not_found_layout);
        notFoundLayout.setVisibility(View.GONE);
        xlayout.addView(convertView);
        resultListView.addHeaderView(xlayout);

		notFoundLayout.setOnClickListener(new SportResearchCreateClickListener(this));

    }

	/**
	 * The keyword passes through ParserUtils.toUTF before sending; the offset, e.g. 20 for the
	 * third page of ten, is sent as text and also given to the callback.
	 */
	private void loadPage(String keyword, int offset) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("size", "" + pageSize);
		params.put("offset", "" + offset);
		params.put("act_name", ParserUtils.toUTF(keyword));

		SportsNet.getInstance().getSportsCalorie(params, createCallBack("" + offset, "" + pageSize, keyword));
	}
	private CallBack createCallBack(final String offset, final String size, final String keyword) {

		return new SportResearchSearchCallBack(this,keyword,offset,size);
	}

	private void parseSearchResult(JsonObject jobject) {
		// Result 1 carries an array of sports in "message", 2 carries an error text shown after
		// the fetch-failed string, and any other value shows a generic request error.
		int result = jobject.get("result").getAsInt();
		if(result == 1){
			// Captured before appending, so it tells a first page (false) from a later page
			// (true).
			boolean hadResults = searchResults.size() >0 ? true : false;
			resultLayout.setVisibility(View.VISIBLE);
			SportNet[] items = gson.fromJson(jobject.get("message"), SportNet[].class);
			// An empty page after earlier results marks the end; an empty first page instead
			// reaches the not-found branch below.
			if(items.length == 0){
				if(searchResults.size() !=0){
					noMoreResults = true;
				}
			}
			for (SportNet sport : items) {
				// Null entries in the parsed array are skipped, so only real items reach the
				// adapter.
				if (null != sport) {
					searchResults.add(sport);
				}
			}
			// With nothing found, the header shows the typed keyword and the add-sport link is
			// hidden; any results hide the header and show the link.
			if (searchResults.isEmpty()) {
				setNotFoundText(searchBar.getSearchKey());
				addSportText.setVisibility(View.GONE);
			} else {
				notFoundLayout.setVisibility(View.GONE);
				addSportText.setVisibility(View.VISIBLE);
			}
			sportsAdapter.setKeyword(searchBar.getSearchKey());
			sportsAdapter.notifyDataSetChanged();
			// Only a first page scrolls to the top, so appending later pages keeps the user's
			// scroll position.
			if (!hadResults) {
				resultListView.setSelection(0);
			}

		} else if(result == 2){
			String msg = jobject.get("message").getAsString();
			UIUtils.showToast(mActivity,
					getString(R.string.fetch_came_faild) + msg);
		} else {
			UIUtils.showToast(mActivity,
					getString(R.string.request_error));
		}
	}

	/**
	 * Makes the not-found row visible and puts the keyword into its message.
	 */
	public void setNotFoundText(String keyword){
		notFoundLayout.setVisibility(View.VISIBLE);
		notFoundText.setText("居然没有搜索到 '" + keyword + "' T_T，创建一个吧");
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK acts, opening SportHistoryActivity at tab index 1;
        // other codes and cancelled results do nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    Intent it = new Intent(mActivity, SportHistoryActivity.class);
                    it.putExtra("tabIndex", 1);
                    startActivity(it);
                    break;
            }
        }

    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Pairs with the register call in onCreate so the bus stops holding and calling this
    	// destroyed activity.
    	EventBus.getDefault().unregister(this);
    }
}
