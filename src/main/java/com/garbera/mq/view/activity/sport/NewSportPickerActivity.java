/*
 * Lets the user build a list of selected sports, each with a duration and calories, and returns it
 * to the caller under the "sports" extra when they press complete or back. One list view has a
 * header container, listContainer, whose children are swapped with its adapter and item-click
 * listener between three modes: recent history (tab 0), custom sports (tab 1) and search results.
 * A search first places the user's local custom matches in results, then pages network results
 * onto it with offsets shifted by that local count; responses come back through
 * handleSearchResponse. Listener objects built with this activity reach its private state through
 * the static accessors, and EventBus CREATE events or the time picker add or replace an entry in
 * the selected list.
 */
package com.garbera.mq.view.activity.sport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.dao.KeyWordHistory;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.datasource.SportHistoryDB;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.data.model.SportNet;
import com.garbera.mq.data.net.SportsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.SportEvent;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.discover.sports.CreateNewSportActivity;
import com.garbera.mq.view.adapter.diary.KeywordHistoryAdapter;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;
import com.garbera.mq.view.adapter.sport.SportsItemAdapter;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter;
import com.garbera.mq.view.fragment.diary.PickTimeFragment;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.NewSportPickerHistoryItemClickListener;
import unnamed.SportSearchCallBack;
import unnamed.SportPickerDetailClickListener;
import unnamed.SportPickerEditClickListener;
import unnamed.SportPickerSelectedClickListener;
import unnamed.SportPickerHistoryDeleteListener;
import unnamed.SportPickerSelectedDeleteListener;
import unnamed.SportPickerCustomDeleteListener;
import unnamed.SportPickerFocusListener;
import unnamed.SportPickerClearListener;
import unnamed.NewSportPickerTextWatcher;
import unnamed.NewSportPickerSearchActionListener;

/**
 * Registered as click handler for tabs, header buttons and search controls, as the time-picker
 * callback, and as the paging listener for search results.
 */
public class NewSportPickerActivity extends BaseActivity implements View.OnClickListener,PickTimeFragment.OnButtonClick, OnMoreListener {
	private LinearLayout emptyContainer;
	private MqDialog dialog;
	private EditText inputText;
	private TextView countText;//运动个数
	private TextView caloryText;//总卡路里
	private LinearLayout listContainer;//存放header
    private ListView sportList;//搜索&key列表
    private View recordEmptyView;//首次没记录
    private ListView autocompleteList;
	private LinearLayout selectedContainer;//选中的运动列表
	private TextView cancelButton;//取消按钮
	private ImageView inputImage;
	private LayoutInflater inflater;
	/**
	 * Selected sports; seeded from the launching intent, edited by addOrReplaceSport and returned
	 * unchanged in identity to the caller.
	 */
	private ArrayList<PendingSport> sports;
	private ArrayList<KeyWordHistory> histories;//记录保持的历史记录
	/**
	 * Search results: local custom matches first, then each network page appended in arrival
	 * order.
	 */
	private ArrayList<Sport> results;
	private MqSuperListview superListView;// 主要listview
	private String userId;//SQLite，userId字段
	private View keywordHeaderView,footerView;
	private TextView keywordClearAll;
	private LinearLayout keywordButton;
	private TextView historyTab;//最近的
	private TextView customTab;//自定义
	private View sportSummaryHeaderView;//最近头部
	private View noResultView;
	private TextView noResultText;//文字
	private LinearLayout noResultCreateLayout;//创建按钮
	private KeywordHistoryAdapter keywordHistoryAdapter;
	private ArrayList<SportHistory> sportHistories;
	private ArrayList<CustomSport> sportCustoms;
	private SportsItemAdapter resultAdapter;
    /**
     * 0 means the history tab is shown and any other value the custom tab; the cancel button uses
     * it to restore the right tab.
     */
    private int currentTab=0;
    /**
     * Number of local custom matches at the start of the current search, subtracted from every
     * paging offset sent to the server.
     */
    private int searchTotal = 0;//本次搜索初始值
	private String keyword="";// 关键字
	/**
	 * Set by an empty page arriving after some results exist; while true, onMoreAsked sends no
	 * more requests until searchSports resets it.
	 */
	private boolean noMoreData=false;
	/**
	 * Page size for every network request, both the first search page and later pages.
	 */
	private static int pageSize=10;
	//自定义运动
	private View createSportLayout;//创建自定义
	private SportCustomItemAdapter customItemAdapter;

    /**
     * These listener objects are built during construction, so they already exist when onCreate
     * and the tab methods attach them.
     */
    private TextView.OnEditorActionListener editorActionListener = new NewSportPickerSearchActionListener(this);
    //最近记录点击绑定
    private AdapterView.OnItemClickListener historyItemClickListener = new SportPickerDetailClickListener(this);
    //自定义运动点击绑定
    private AdapterView.OnItemClickListener customItemClickListener = new SportPickerEditClickListener(this);
    //搜索动作点击绑定
    private AdapterView.OnItemClickListener resultItemClickListener = new SportPickerSelectedClickListener(this);

	//供外部监听器类访问的方法
	public static EditText getSearchInput(NewSportPickerActivity activity) {
		// The static accessors below let the listener classes read, assign or invoke private
		// members; each only returns, assigns or forwards, with no checks, and the setters return
		// the value they were given.
		return activity.inputText;
	}

	public static MqDialog setDialog(NewSportPickerActivity activity, MqDialog dialog) {
		activity.dialog = dialog;
		return dialog;
	}

	public static String setKeyword(NewSportPickerActivity activity, String keyword) {
		activity.keyword = keyword;
		return keyword;
	}

	/**
	 * Same forwarding as the static handleSearchResponse below; both route a search response into
	 * the instance method.
	 */
	public static void setSearchResults(NewSportPickerActivity activity, JsonObject json) {
		activity.handleSearchResponse(json);
	}

	public static boolean setNoMoreData(NewSportPickerActivity activity, boolean noMoreData) {
		activity.noMoreData = noMoreData;
		return noMoreData;
	}

	public static String getKeyword(NewSportPickerActivity activity) {
		return activity.keyword;
	}

	public static ArrayList getHistorySports(NewSportPickerActivity activity) {
		return activity.sportHistories;
	}

	public static ArrayList getCustomSports(NewSportPickerActivity activity) {
		return activity.sportCustoms;
	}

	public static ArrayList getSearchResults(NewSportPickerActivity activity) {
		return activity.results;
	}

	public static void refreshHistoryOf(NewSportPickerActivity activity) {
		activity.refreshHistory();
	}

	public static ArrayList getSelectedSports(NewSportPickerActivity activity) {
		return activity.sports;
	}

	public static void updateSelectedOf(NewSportPickerActivity activity) {
		activity.updateSelectedSports();
	}

	public static MqDialog getDialog(NewSportPickerActivity activity) {
		return activity.dialog;
	}

	public static SportCustomItemAdapter getCustomAdapter(NewSportPickerActivity activity) {
		return activity.customItemAdapter;
	}

	public static MqSuperListview getSuperListView(NewSportPickerActivity activity) {
		return activity.superListView;
	}

	public static TextView getSearchCancelButton(NewSportPickerActivity activity) {
		return activity.cancelButton;
	}

	public static ListView getKeywordListView(NewSportPickerActivity activity) {
		return activity.autocompleteList;
	}

	public static void bindHistoryHeaderOf(NewSportPickerActivity activity) {
		activity.bindHistoryHeader();
	}

	public static void loadKeywordHistoryOf(NewSportPickerActivity activity) {
		activity.loadKeywordHistory();
	}

	public static String getUserId(NewSportPickerActivity activity) {
		return activity.userId;
	}

	public static void showSearchResultsOf(NewSportPickerActivity activity) {
		activity.showSearchResults();
	}

	public static void searchSportsOf(NewSportPickerActivity activity) {
		activity.searchSports();
	}

	public static ImageView getClearSearchIcon(NewSportPickerActivity activity) {
		return activity.inputImage;
	}

	public static KeywordHistoryAdapter getKeywordHistoryAdapter(NewSportPickerActivity activity) {
		return activity.keywordHistoryAdapter;
	}

	public static void handleSearchResponse(NewSportPickerActivity activity, JsonObject json) {
		activity.handleSearchResponse(json);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_sport);
		// Registration lets onEventMainThread receive SportEvent posts while this activity exists.
		EventBus.getDefault().register(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sportSummaryHeaderView = inflater.inflate(R.layout.view_food_summary, null);
		customTab = (TextView)findViewById(R.id.btn_title_refresh);
		historyTab = (TextView)findViewById(R.id.text_home);
		createSportLayout = inflater.inflate(R.layout.view_item_customfood, null);
		countText = (TextView)sportSummaryHeaderView.findViewById(R.id.food_summary_count);
		caloryText = (TextView)sportSummaryHeaderView.findViewById(R.id.food_summary_calory);
		// listContainer becomes a list header once, before any adapter is set; later mode switches
		// only replace its children rather than adding new headers.
		listContainer = new LinearLayout(this);
		listContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		listContainer.setOrientation(LinearLayout.VERTICAL);
		selectedContainer = new LinearLayout(this);
		selectedContainer.setOrientation(LinearLayout.VERTICAL);
		emptyContainer = new LinearLayout(this);
		keywordHeaderView = inflater.inflate(R.layout.view_food_history_header, null);
		recordEmptyView = inflater.inflate(R.layout.view_food_selected_item,null);
		autocompleteList = (ListView)findViewById(R.id.food_autoComplete);
		superListView = (MqSuperListview)findViewById(R.id.food_list);
		sportList = superListView.getList();
		sportList.addHeaderView(listContainer);
		inputText = (EditText)findViewById(R.id.search_input);
		cancelButton = (TextView)findViewById(R.id.search_cancel);
		inputImage = (ImageView)findViewById(R.id.search_clear);
		keywordButton = (LinearLayout)createSportLayout.findViewById(R.id.btn_create_new_custom);
		footerView = inflater.inflate(R.layout.view_food_history_footer, null);
		keywordClearAll = (TextView)footerView.findViewById(R.id.food_history_clear_all);
		// Without a logged-in user every database query below is keyed by the literal "visitor"
		// instead of a real id.
		userId = "visitor";
		if (MqHelper.hasUser()) {
			userId = MqHelper.getUserId();
		}
		results = new ArrayList<Sport>();
		sportCustoms = (ArrayList<CustomSport>) CustomSportDB.getSportsByUserId(userId);
		sportHistories = (ArrayList<SportHistory>)SportHistoryDB.getSportsHistoryByUserId(userId);
		sports = new ArrayList<PendingSport>();
		histories = new ArrayList<KeyWordHistory>();
		// Falls back to an empty list so the history adapter and refreshHistory always work on a
		// non-null list.
		if (sportHistories == null) sportHistories = new ArrayList<SportHistory>();
		Intent intent = getIntent();
		if(intent!=null){
	    	// A selection passed in by the caller seeds the list, so reopening the picker keeps
	    	// the sports chosen earlier.
	    	ArrayList<PendingSport> sps = intent.getParcelableArrayListExtra("sports");
	    	if (sps!=null) {
	    		sports.addAll(intent.<PendingSport>getParcelableArrayListExtra("sports"));
			}
	    }
	    // Adapters are built on the same list objects held in the fields; later code clears and
	    // refills those lists in place and calls notifyDataSetChanged instead of assigning new
	    // lists.
	    resultAdapter = new SportsItemAdapter(this, 0, results);
        //5个适配器
        customItemAdapter = new SportCustomItemAdapter(this,sportCustoms);
        sportHistoryItemAdapter = new SportHistoryItemAdapter(this,sportHistories);
		selectedSportsAdapter = new SportsSelectedItemAdapter(this, sports);
		keywordHistoryAdapter = new KeywordHistoryAdapter(this, 0, histories);

        // The three swipeable adapters each get a delete listener bound to this activity; the
        // keyword and result adapters get none.
        sportHistoryItemAdapter.setDeleteRecordSport(new SportPickerHistoryDeleteListener(this));
		selectedSportsAdapter.setDeleteRecordSport(new SportPickerSelectedDeleteListener(this));
		customItemAdapter.setDeleteRecordSport(new SportPickerCustomDeleteListener(this));

        sportHistoryItemAdapter.setSwipeable(true);
		selectedSportsAdapter.setSwipeable(true);
		customItemAdapter.setSwipeable(true);
		//点击事件
		customTab.setOnClickListener(this);
		historyTab.setOnClickListener(this);
		keywordButton.setOnClickListener(this);
		findViewById(R.id.complete).setOnClickListener(this);
		// Header and footer are added before setAdapter, the same order used for the main list.
		autocompleteList.addHeaderView(keywordHeaderView);
		autocompleteList.addFooterView(footerView);
		autocompleteList.setAdapter(keywordHistoryAdapter);
		// Order matters: labels and tab style are set first, then search input bindings, and
		// finally the history tab is shown, which also computes the initial count and calorie
		// totals.
		initTextWithKg();
		updateTabStyle(currentTab);
		bindSearchInput();
        showHistoryTab();
	}
    //初始化名称和初始值
	private void initTextWithKg() {
		historyTab.setText(getResources().getText(R.string.sport_tab_last));
		TextView summaryText1 = (TextView)sportSummaryHeaderView.findViewById(R.id.food_summary_text1);
		TextView summaryText2 = (TextView)sportSummaryHeaderView.findViewById(R.id.food_summary_text2);
		TextView selectedText = (TextView)createSportLayout.findViewById(R.id.btn_create_new_custom_ct);
		summaryText1.setText("做了什么");
		summaryText2.setText("共消耗");
		selectedText.setText("创建新的运动");
	}

	
	@Override
	public void onClick(View view) {
        switch (view.getId()) {
            // Both create buttons open the creation screen with an empty name under request code
            // 3; onActivityResult reloads custom sports for that code.
            case R.id.btn_create_new_custom:
            case R.id.tab_picker_custom_not_found:
                Intent intent;
                intent = new Intent();
                intent.setClass(NewSportPickerActivity.this,
                        CreateNewSportActivity.class);
                intent.putExtra("act_name", "");
                startActivityForResult(intent, 3);
                break;
            // Completing returns RESULT_OK with the selected list under "sports", the same result
            // onBackPressed produces.
            case R.id.complete:
				Intent returnIntent = new Intent();
                returnIntent.putParcelableArrayListExtra("sports", sports);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.text_home:
                showHistoryTab();
                break;
            case R.id.btn_title_refresh:
                showCustomTab();
                break;
            //找不到搜索结果，以关键字创建运动
            case R.id.empty_info:
                // Request code 1 carries the current search keyword as the new sport name;
                // onActivityResult uses the returned name as the new keyword.
                Intent createIntent = new Intent();
                createIntent.setClass(NewSportPickerActivity.this,
                        CreateNewSportActivity.class);
                createIntent.putExtra("act_name", keyword);
                startActivityForResult(createIntent, 1);
                break;

            // Clearing does nothing when there is no keyword history, so the database is only
            // touched when entries exist.
            case R.id.listview_footview_ly:
                if (histories==null||histories.size()==0) {
                    return;
                }
                KeywordHistoryDB.clearFoodHistoryKeyword(userId);
                histories.clear();
                keywordHistoryAdapter.notifyDataSetChanged();
                if (histories == null || histories.size() == 0) {
                    keywordClearAll.setText(R.string.search_no_history);
                    keywordClearAll.setTextColor(getResources().getColor(R.color.disable_font));
                }
                break;
            // First tap only removes focus from the input; a later tap, if the button shows its
            // cancel label, hides the keyword list when it is visible, otherwise empties the
            // input, hides the button and re-shows the tab recorded in currentTab.
            case R.id.search_cancel:
                if (inputText.hasFocus()) {
                    inputText.clearFocus();
                } else {
                    if("取消".equals(cancelButton.getText().toString())){
                        if(autocompleteList.getVisibility()==View.VISIBLE){
                            autocompleteList.setVisibility(View.GONE);
                        } else {
                            inputText.setText("");
                            cancelButton.setVisibility(View.GONE);
                            if(currentTab==0){
                                showHistoryTab();
                            }else{
                                showCustomTab();
                            }
                        }
                    }
                }
                break;
        }
	}
	//选中的运动
	private SportsSelectedItemAdapter selectedSportsAdapter;
	//最近的运动
    private SportHistoryItemAdapter sportHistoryItemAdapter;

	//显示最近的历史记录
	private void showHistoryTab() {
		// Puts the summary header in the list, switches to the history adapter and its click
		// listener, and removes paging, since history is not loaded page by page.
		currentTab = 0;
		updateTabStyle(currentTab);
		listContainer.removeAllViews();
		listContainer.addView(sportSummaryHeaderView);
		superListView.setAdapter(sportHistoryItemAdapter);
        sportHistoryItemAdapter.setOnItemClickListener(historyItemClickListener);
        superListView.setOnItemClickListener(historyItemClickListener);
		superListView.removeMoreListener();
        sportHistoryItemAdapter.notifyDataSetChanged();
		selectedSportsAdapter.notifyDataSetChanged();
		findViewById(R.id.log_detail_empty).setVisibility(View.GONE);
		// Recomputes the selected count and total calories shown in the summary header each time
		// this tab is shown.
		updateSelectedSports();
		refreshHistory();
	}
	//显示自定义运动
	private void showCustomTab() {
		// Swaps in the create header and the custom adapter; like the history tab, this mode has
		// no paging.
		currentTab = 1;
		updateTabStyle(currentTab);
		listContainer.removeAllViews();
		listContainer.addView(createSportLayout);
		superListView.setAdapter(customItemAdapter);
		customItemAdapter.setOnItemClickListener(customItemClickListener);
		superListView.setOnItemClickListener(customItemClickListener);
		superListView.removeMoreListener();
		customItemAdapter.notifyDataSetChanged();
	}
	//显示搜索的结果
	private void showSearchResults() {
        // Empties results before switching so the adapter starts blank for the new query; setting
        // the more listener turns on paging through onMoreAsked.
        listContainer.removeAllViews();
		results.clear();
		resultAdapter.setKeyword(keyword);
		superListView.setAdapter(resultAdapter);
		superListView.setOnItemClickListener(resultItemClickListener);
		superListView.setOnMoreListener(this);
	}
	//没有搜索到，显示创建运动按钮
	private void showNoResult(){
		// A fresh no-result view is inflated on every call; its create layout is routed to the
		// empty_info case in onClick, which creates a sport from the keyword.
		listContainer.removeAllViews();
		noResultView = getLayoutInflater().inflate(R.layout.view_search_text, null);
		noResultText = (TextView)noResultView.findViewById(R.id.search_result);
		noResultText.setText("居然没有搜索到 '" + keyword + "' T_T，创建一个吧");
		noResultCreateLayout = (LinearLayout)noResultView.findViewById(R.id.empty_info);
		noResultCreateLayout.setVisibility(View.VISIBLE);
		noResultCreateLayout.setOnClickListener(this);
		listContainer.addView(noResultView);
	}
	//增加或替换“选中的运动”
	private void addOrReplaceSport(PendingSport pendingSport) {
		// Selected entries are matched by name. Example with [A(30), B(10)]: B with time 20
		// replaces B at index 1; B with time 0 or null removes B; new C with time 15 is inserted
		// at index 0. A null sport or null name changes nothing.
		int count = sports.size();
		if (pendingSport == null) {
			return;
		}
		String name = pendingSport.getName();
		if (name == null) {
			return;
		}
		// The loop stops right after a removal, so the index stays valid, and i only reaches count
		// when no entry matched.
		int i = 0;
		for (i = 0; i < count; i++) {
			PendingSport sport = sports.get(i);
			if (sport != null && name.equals(sport.getName())) {
				sports.remove(i);
				if (pendingSport.getTime() != null && pendingSport.getTime() > 0) {
					sports.add(i, pendingSport);
				}
				break;
			}
		}
		if (i == count && pendingSport.getTime() != null && pendingSport.getTime() > 0) {
			sports.add(0, pendingSport);
		}

	}
    //刷新选中的运动个数和卡路里
	private void updateSelectedSports() {
		// Rebuilds selectedContainer from adapter views and sums calories; with no selected sports
		// the placeholder view is shown instead.
		selectedContainer.removeAllViews();
		selectedSportsAdapter.notifyDataSetChanged();
		float totalCal = 0;
		int count = selectedSportsAdapter.getCount();
		if (count > 0) {
			View view = null;
			PendingSport sport = null;
			String text = "";
			int time = 0;
			for (int i = 0; i < count; i++) {
				view = selectedSportsAdapter.getView(i, null, null);
				selectedContainer.addView(view);
				sport = selectedSportsAdapter.getItem(i);
				if (sport == null) continue;
				Integer aoe = sport.getAmountOfExercise();
				// When the amount is missing it is derived and stored on the sport: time 30 with
				// calory "7.5" gives ceil(225.0) = 225. A null time counts as 0; a null calory
				// leaves the amount null and it adds nothing.
				if (aoe == null) {
					text = sport.getCalory();
					Integer tt = sport.getTime();//时间
					time = tt == null ? 0 : tt;
					if (text != null) {
						// Float.parseFloat throws NumberFormatException for a calory string that
						// is not a number.
						aoe = (int)Math.ceil(time * Float.parseFloat(text));
						sport.setAmountOfExercise(aoe);
					}
				}
				if (aoe != null) totalCal+=aoe;

			}
		} else {
			selectedContainer.addView(recordEmptyView);
		}
		// The count is the adapter count, so null items skipped in the sum are still counted.
		countText.setText("" + count);
        caloryText.setText("" + (int)Math.ceil(totalCal));
	}
    //刷新相应的历史
	private void refreshHistory(){
		// With no history the empty container is hidden and the list gets the base background;
		// otherwise the history adapter is refreshed.
		if(sportHistories==null||sportHistories.isEmpty()){
			emptyContainer.setVisibility(View.GONE);
			superListView.setBackgroundResource(R.color.base_background);
		}else{
			sportHistoryItemAdapter.notifyDataSetChanged();
		}
	}
    //搜索绑定
	private void bindSearchInput() {
		// Cancel clicks go to onClick; focus, text changes, the editor action and the clear icon
		// are handled by listener objects bound to this activity.
		cancelButton.setOnClickListener(this);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
		inputText.setOnFocusChangeListener(new SportPickerFocusListener(this));
		inputText.addTextChangedListener(new NewSportPickerTextWatcher(this,null));
        inputText.setOnEditorActionListener(editorActionListener);
		inputImage.setOnClickListener(new SportPickerClearListener(this));
	}
    /**
     * 绑定历史搜索
     */
	private void bindHistoryHeader() {
		// Footer clicks are routed to onClick; the clear-all label and colour show whether any
		// keyword history exists.
		footerView.setOnClickListener(this);
		if (histories.size() == 0) {
			keywordClearAll.setText(R.string.search_no_history);
			keywordClearAll.setTextColor(getResources().getColor(R.color.disable_font));
		} else {
			keywordClearAll.setText(R.string.search_clear_history);
			keywordClearAll.setTextColor(getResources().getColor(R.color.orange_font));
		}
		((TextView)keywordHeaderView.findViewById(R.id.food_history_text)).setText("搜索历史");
		((TextView)keywordHeaderView.findViewById(R.id.food_history_text2)).setVisibility(View.GONE);
		keywordHistoryAdapter.notifyDataSetChanged();
        autocompleteList.setOnItemClickListener(new NewSportPickerHistoryItemClickListener(this));
	}
    //初始化结果
	private void searchSports() {
        //找到这个运动
		noMoreData = false;
		// Paging state is reset before the new query so a previous search's end flag and results
		// do not carry over.
		results.clear();
        //同时关联到自定义数据库中，有则放在前面
        results.addAll(CustomSportDB.getSportsByKeyword(userId, keyword));
        // Local custom matches stay at the front of results, and their count is kept so network
        // offsets can exclude them.
        searchTotal = results.size();//记录搜索到的个数
		requestSports(0, pageSize);
	}

	
	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		// Skipped after the last page so scrolling to the end sends no more requests.
		if (!noMoreData) {
			requestSports(results.size(), pageSize);
		}
	}
    //加载关键字历史记录
	private void loadKeywordHistory() {
		// A null keyword is turned into the empty string before the keyword-history query.
		histories.clear();
		if(keyword == null){
			keyword = "";
		}
		histories.addAll(KeywordHistoryDB.getSportsHistoryByKeyword(userId, keyword));
		keywordHistoryAdapter.notifyDataSetChanged();
		if (histories == null || histories.size() == 0) {
			keywordClearAll.setText(R.string.search_no_history);
			keywordClearAll.setTextColor(getResources().getColor(R.color.disable_font));
		} else {
			keywordClearAll.setText(R.string.search_clear_history);
			keywordClearAll.setTextColor(getResources().getColor(R.color.orange_font));
		}
	}
	
	private void requestSports(int offset, int size) {
		// 进行请求部分逻辑
        int offsets;
		Map<String, String> params = new HashMap<String, String>();
		params.put("size", "" + size);
        // The list offset counts local matches too, so it is shifted back: with 3 local and 10
        // network results, results.size() is 13 and the server is asked for offset 13 - 3 = 10.
        offsets = offset-searchTotal;//扣除本地自定义运动的个数
        params.put("offset",""+offsets);
		params.put("act_name", ParserUtils.toUTF(keyword));
        // The callback gets the same offset and size strings and the keyword used for this
        // request.
        SportsNet.getInstance().getSportsCalorie(params,
				createSportCallback(""+offsets,""+size,keyword));
	}
	
	private CallBack createSportCallback(final String offset,final String limit,final String keyword) {
		return new SportSearchCallBack(this,keyword,offset,limit);
	}
	//响应值
    private void handleSearchResponse(JsonObject json){
    // Result 1 carries an array of sports in "message", 2 carries an error text shown with a
    // prefix, and any other value shows a generic failure toast.
    int result = json.get("result").getAsInt();//状态
        if (result == 1) {
            SportNet[] sportNets = gson.fromJson(
                    json.get("message"), SportNet[].class);
            // An empty page marks the end only when results already has entries; an empty reply
            // with no local matches falls through to showNoResult.
            if (sportNets.length == 0&&results.size()!=0) {
                noMoreData = true;
                superListView.hideMoreProgress();
            }
            for (SportNet sportNet : sportNets) {
                if (sportNet != null) {
                    results.add(sportNet);
                }
            }
            if(results.isEmpty()){
                showNoResult();
            }else{
                // Once results exist, the create prompt from an earlier no-result view is hidden.
                if(noResultView!=null)
                    noResultCreateLayout.setVisibility(View.GONE);
                superListView.setOnItemClickListener(resultItemClickListener);
            }
            resultAdapter.notifyDataSetChanged();
        } else if(result==2){
            String msg = json.get("message").getAsString();
            UIUtils.showToast(NewSportPickerActivity.this,getString(R.string.error_prefix)+msg);
        }else{
            UIUtils.showToast(NewSportPickerActivity.this,getString(R.string.get_data_fail));
        }
    }
    //更新按钮状态
	private void updateTabStyle(int favoriteOrHistory){
		// 0 highlights the history tab; any other value highlights the custom tab.
		if(favoriteOrHistory==0){
			historyTab.setTextColor(getResources().getColor(R.color.skyblue));
			historyTab.setBackgroundResource(R.drawable.bg_tab_l_pressed);
			customTab.setTextColor(getResources().getColor(R.color.white));
			customTab.setBackgroundResource(0);
		}else{
			customTab.setTextColor(getResources().getColor(R.color.skyblue));
			customTab.setBackgroundResource(R.drawable.bg_tab_l_pressed);
			historyTab.setTextColor(getResources().getColor(R.color.white));
			historyTab.setBackgroundResource(0);
		}
	}

	@Override
	public void onBackPressed() {
		// Back returns RESULT_OK with the selected list, so leaving by back keeps the selection
		// just as complete does.
		Intent returnIntent = new Intent();
        returnIntent.putParcelableArrayListExtra("sports", sports);
        setResult(RESULT_OK, returnIntent);
        finish();
	}

	@Override
	public void onButtonClick(int hour, int minute) {
        // Builds the picked sport and sets its duration from the chosen hours and minutes;
        // showHistoryTab then refreshes the totals.
        PendingSport originalSport = PendingSportDB.sportToPending(null, "");
        // Example: 1 hour 15 minutes gives 75 minutes; with calory "300" the amount is ceil(75 *
        // 300 / 60) = 375.
        int mins = 60 * hour + minute;
        if (mins > 0) {
            double cal = mins * Float.valueOf(originalSport.getCalory()) / 60;
            originalSport.setTime(mins);
            originalSport.setAmountOfExercise((int)(Math.ceil(cal)));
        } else {
            originalSport.setTime(mins);

        }
        // A duration of 0 is still stored, so addOrReplaceSport removes an entry with the same
        // name or adds nothing.
        addOrReplaceSport(originalSport);
        showHistoryTab();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK returns are handled; a cancelled creation screen leaves all state
		// untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 1 runs only when a non-empty name comes back; all whitespace is stripped
			// from it, so "  run  fast" becomes "runfast", before custom sports are reloaded.
			case 1:
				if (data!=null&&data.getStringExtra("act_name")!=null&&!data.getStringExtra("act_name").equals("")) {
					keyword = data.getStringExtra("act_name");
					if (keyword!=null) {
						keyword= keyword.replaceAll("\\s+", "");
					}
					reloadCustomSports();
				}
				break;
			// Request 3 comes from the create buttons and only reloads the custom list.
			case 3:
				reloadCustomSports();
				break;
			default:
				break;
			}
		}
	}

	private void reloadCustomSports() {
		// Refilled in place so the custom adapter keeps its list; notifyDataSetChanged then
		// redraws it.
		sportCustoms.clear();
		sportCustoms.addAll(CustomSportDB.getSportsByUserId(userId));
		customItemAdapter.notifyDataSetChanged();
	}

	public void onEventMainThread(SportEvent event){
		// Only CREATE events are handled; the sport is added or replaced and the history tab is
		// shown again, which also recomputes the totals.
		if (event.getAction().equals(MqEvents.CREATE)) {
			addOrReplaceSport(event.getPendingSport());
			showHistoryTab();//重置
		}
	}

}
