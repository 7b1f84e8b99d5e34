/*
 * Food search screen. By default it shows hot recommendations (searchType 2) and, after a name
 * search, server results (searchType 1); both go in one paged list backed by resultFoods. onCreate
 * builds the lists, adapters and listeners, then calls resetSearch to load the first
 * recommendation page. The search bar, editor and history listeners drive it through static entry
 * points such as dispatchMode and setSearchType. MqSuperListview calls onMoreAsked for further
 * pages, each answered by a FoodSearchCallBack that receives the activity plus the request's
 * offset, size and keyword. That callback reaches resultFoods, searchEnded, the adapters and the
 * dialog only through the static accessors. Tapping a result opens FoodDetailActivity with addType
 * -1, so the detail screen shows no action button.
 */
package com.garbera.mq.view.activity.discover.food;

import android.app.Activity;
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
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.datasource.KeywordHistoryDB;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.model.Food;
import com.garbera.mq.data.net.FoodsNet;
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

import unnamed.FoodSearchCallBack;
import unnamed.FoodSearchCancelClickListener;
import unnamed.FoodSearchClearFocusListener;
import unnamed.FoodSearchClearHistoryListener;
import unnamed.FoodSearchEditorActionListener;
import unnamed.FoodSearchFocusChangeListener;
import unnamed.FoodSearchHistoryItemClickListener;
import unnamed.FoodSearchHistoryScrollListener;
import unnamed.FoodSearchItemClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import com.garbera.mq.util.UIUtils;
import unnamed.FoodSearchItemHolder;

public class FoodSearchActivity extends BaseActivity implements View.OnClickListener, OnMoreListener{

    private MqLoadingDialog loadingDialog;
    
    private LinearLayout searchingLayout;
    
    /**
     * The size of resultFoods when the current name search began. switchMode assigns it right
     * after clearing the list, so it is 0 there and name-search offsets equal the list size.
     */
    private int searchOffset;
    /**
     * Items asked for in each page request.
     */
    private int pageSize = 10;
    
    private KeywordHistoryAdapter historyAdapter;
    private ArrayList<KeyWordHistory> keywordHistory = new ArrayList<KeyWordHistory>();
    
    private ListView historyList;
    private View historyFooterView;
    private TextView emptyHintText;
    /**
     * Built over resultFoods, so both must be changed together and notified through this adapter.
     */
    private MyAdapter resultAdapter;//结果
    private String diaryUuid;// 日志uuid

    private MqSuperListview resultList;

    private View headerView;
    private LinearLayout historyLayout;



    private TextView headerHintText;
    private SearchBar searchBar;
    private ArrayList<Food> searchResults = new ArrayList<Food>();
    /**
     * Chooses which request onMoreAsked sends; switchMode does not set it, so it is changed
     * through setSearchType.
     */
    private int searchType = 2;		// 1-搜索；2-推荐
    private ArrayList<Food> resultFoods = new ArrayList<Food>();
    /**
     * Set through setSearchEnded. While true, onMoreAsked requests nothing until resetSearch or
     * a new name search clears it.
     */
    private boolean searchEnded = false;		// 当前条件搜索是否已经结束
    
    

    private TextView.OnEditorActionListener editorActionListener  = new FoodSearchEditorActionListener(this);

    /**
     * Set from outside through setSearchFocused; onKeyDown reads it so that back clears the search
     * instead of leaving the screen.
     */
    private boolean searchFocused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_search);
        searchBar = (SearchBar)findViewById(R.id.activity_food_search_searchBar);
        diaryUuid = getIntent().getStringExtra("diary_uuid");
        
        ((TextView)findViewById(R.id.floating_header_title)).setText(R.string.action_add_exercise);

        // The activity is passed both as the owner and as the context the adapter inflates rows
        // with.
        resultAdapter = new MyAdapter(this, this, 0, resultFoods);
        loadingDialog = new MqLoadingDialog(this);
        resultList = (MqSuperListview)findViewById(R.id.activity_food_search_recyclerView);

        headerView = getLayoutInflater().inflate(R.layout.search_header_layout, null);
        searchingLayout = (LinearLayout)headerView.findViewById(R.id.activity_food_search_hintlayout);
        searchingLayout.setVisibility(View.GONE);

        // The header holds the "searching" hint and is added to the inner list before the adapter
        // is set.
        resultList.getList().addHeaderView(headerView);
        searchingLayout.setOnClickListener(this);

        headerHintText = (TextView)headerView.findViewById(R.id.search_header_text);

        resultList.setAdapter(resultAdapter);
        resultList.setOnMoreListener(this);
        resultList.setOnItemClickListener(new FoodSearchItemClickListener(this));
        findViewById(R.id.title_back).setOnClickListener(this);

        historyLayout = (LinearLayout) findViewById(R.id.activity_food_search_historyparent);

        initHistoryList();
        initListeners();

        // Runs last because it notifies resultAdapter and shows loadingDialog, both created above.
        resetSearch();
    }

    private void initListeners() {
        searchBar.setOnCancelClick(new FoodSearchClearFocusListener(this));
        searchBar.setOnSearchClick(new FoodSearchCancelClickListener(this));
        searchBar.setFocusChangeListener(new FoodSearchFocusChangeListener(this));
        searchBar.getEditText().setOnEditorActionListener(editorActionListener);
    }

    private void enterFoodDetail(Food food) {
        // addType -1 hides the detail screen's action button, and startActivity is used, so no
        // result returns here.
        FoodDetailActivity.enterActivity(this, food, -1);
    }

    private void initHistoryList() {
        historyFooterView = getLayoutInflater().inflate(R.layout.history_footerview, null);
        emptyHintText = (TextView)historyFooterView.findViewById(R.id.history_footer_deleteHint);
        historyFooterView.setOnClickListener(new FoodSearchClearHistoryListener(this));

        // The history list is still empty here, so the footer starts as the no-history hint until
        // reloadKeywordHistory refills it.
        if(keywordHistory == null || keywordHistory.size() == 0) {
            emptyHintText.setText(R.string.no_history);
            emptyHintText.setTextColor(getResources().getColor(R.color.graySecond));
        } else {
            emptyHintText.setText(R.string.clear_history);
            emptyHintText.setTextColor(getResources().getColor(R.color.green));
        }

        historyAdapter = new KeywordHistoryAdapter(this, 0, keywordHistory);
        historyList = (ListView)findViewById(R.id.activity_food_search_historyList);
        historyList.addFooterView(historyFooterView);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new FoodSearchHistoryItemClickListener(this));



        historyList.setOnScrollListener(new FoodSearchHistoryScrollListener(this));
    }

    @Override
    public void onMoreAsked(int overallItemsCount,
                            int itemsBeforeMore, int maxLastVisiblePosition){
        // Paging asks for the next page from the current result count. After 10 foods, the next
        // request starts at offset 10. Nothing is requested once searchEnded is true or for other
        // search types.
        if (!searchEnded && searchType == 1) {
            searchFoodsByName(resultFoods.size(), pageSize);
        } else if (!searchEnded && searchType == 2) {
            loadHotRecommend(resultFoods.size(), pageSize);
        }
    }

	private void switchMode(int mode) {
		switch (mode) {
		case 1:
			// Mode 1 starts a fresh name search: it clears the end flag and old results and sets
			// the highlight keyword. It shows the header text for the search key, resets
			// searchOffset to 0 and requests the first page.
			searchEnded = false;
			resultFoods.clear();

			resultAdapter.setKeyword(searchBar.getSearchKey());
			resultAdapter.notifyDataSetChanged();

			headerHintText.setText(String.format("正在努力地为您搜索\"%s\"……",
					searchBar.getSearchKey()));
			searchingLayout.setVisibility(View.VISIBLE);
			resultAdapter.notifyDataSetChanged();
			searchOffset = resultFoods.size();

			searchFoodsByName(resultFoods.size(), pageSize);

			break;
		// Mode 2 returns to recommendations; any other mode does nothing.
		case 2:
			resetSearch();
			break;
		}
	}

    private void reloadKeywordHistory() {
        keywordHistory.clear();

        // A null key is replaced by "" so the history query gets a non-null keyword.
        if (searchBar.getSearchKey() == null) {
            searchBar.setSearchKey("");
        }
        keywordHistory.addAll(KeywordHistoryDB.getFoodHistoryByKeyword(MqHelper.getUserId(), searchBar.getSearchKey()));
        historyAdapter.notifyDataSetChanged();

        // keywordHistory is never null here, so the footer turns into a clear-history action
        // exactly when the query returned rows.
        if(keywordHistory == null || keywordHistory.size() == 0) {
            emptyHintText.setText(R.string.no_history);
            emptyHintText.setTextColor(getResources().getColor(R.color.graySecond));
        } else {
            emptyHintText.setText(R.string.clear_history);
            emptyHintText.setTextColor(getResources().getColor(R.color.green));
        }
    }

    private void searchFoodsByName(int offset, int limit) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("size", ""+limit);

        // The server offset is relative to the start of this search, and the callback gets the
        // same offset, size and raw key.
        map.put("offset", "" + (offset - searchOffset));

        // The key is converted by ParserUtils.toUTF before sending, while the callback keeps the
        // unconverted key.
        map.put("food_name", ParserUtils.toUTF(searchBar.getSearchKey()));

        FoodsNet.getInstance().getFoodCalorie(map, createSearchCallBack("" + (offset - searchOffset), "" + limit, searchBar.getSearchKey()));
    }

    private void loadHotRecommend(int offset, int limit) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("size", ""+limit);
        // Recommendations send the absolute offset, while the callback gets it minus searchOffset
        // and an empty food name.
        map.put("offset", ""+offset);

        FoodsNet.getInstance().getFoodHotRecommend(map, createSearchCallBack("" + (offset - searchOffset), "" + limit, ""));
    }

    private CallBack createSearchCallBack(String requestInfoOffset, String requestInfoSize, String food_name) {
        return new FoodSearchCallBack(this, food_name, requestInfoOffset, requestInfoSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_food_search_hintlayout:
                // Clicks on the searching hint are caught and ignored.
                break;

            case R.id.title_back:
                // The soft keyboard is hidden from the search field before the screen closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchBar.getEditText().getWindowToken(), 0);
                finish();
                break;

         }
    }

    /**
     * Returns to recommendations: it clears the end flag and results, shows the loading dialog
     * once, and requests the first page from offset 0.
     */
    private void resetSearch() {
        searchEnded = false;
        resultFoods.clear();
        resultAdapter.notifyDataSetChanged();

        searchType = 2;
        if(loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();

        loadHotRecommend(resultFoods.size(), pageSize);
    }

    /**
     * Only with a diary uuid: for each pending food of that diary with a positive gram, the first
     * result with the same id gets that gram. A pending food with id "a" and 150 g sets 150 on the
     * result whose id is "a". Null entries and null ids are skipped.
     */
    private void mergeLocalGrams(ArrayList<Food> sourceList) {
        ArrayList localFoods = new ArrayList();

        if(diaryUuid != null) {
            localFoods.clear();
            localFoods.addAll(PendingFoodDB.getPendingFoodByUuid(diaryUuid));
        }

        if(localFoods == null || localFoods.isEmpty()) {
            return ;
        }

        for (Food origin : (ArrayList<Food>) localFoods) {
            if(origin == null || origin.getGram() == null || origin.getGram().intValue() <= 0) {
                continue;
            }

            for (Food temp : sourceList) {
                if(temp == null || temp.get_id() == null || !temp.get_id().equals(origin.get_id())) {
                    continue;
                }

                temp.setGram(origin.getGram());
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Anything other than RESULT_OK is ignored.
        if(resultCode != Activity.RESULT_OK) {
            return ;
        }

        switch (requestCode) {
            case 1:
                // For request 1, a non-empty returned name has all its whitespace removed, so "red
                // bean" becomes "redbean". The user's custom foods matching it are appended to the
                // current results and the searching hint is hidden.
                if(data != null && data.getStringExtra("food_name") != null && !data.getStringExtra("food_name").equals("")){

                    String copy = data.getStringExtra("food_name");
                    copy = copy != null ? copy.replaceAll("\\s+", "") : copy;

                    searchingLayout.setVisibility(View.GONE);
                    this.resultFoods.addAll(CustomFoodDB.getFoodsByKeyword(MqHelper.getUserId(), copy));
                    resultAdapter.notifyDataSetChanged();
                }
                break;
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the search field is focused clears the key and the focus and consumes the
        // event; otherwise the normal back handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK && searchFocused) {
            searchBar.setSearchKey("");
            searchBar.clearFocus();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
	/**
	 * Static accessors and setters for the helper classes; each setter returns the value it
	 * stored.
	 */
	public static int setSearchType(FoodSearchActivity activity, int searchType) {
		activity.searchType = searchType;
		return activity.searchType;
	}

	public static SearchBar getSearchBar(FoodSearchActivity activity) {
		return activity.searchBar;
	}

	public static void openFoodDetail(FoodSearchActivity activity, Food item) {
		activity.enterFoodDetail(item);
	}

	public static void mergeLocalGrams(FoodSearchActivity activity,
			ArrayList<Food> foods2) {
		activity.mergeLocalGrams(foods2);
	}

	/**
	 * Lets the search callback stop paging; the flag stays set until switchMode mode 1 or
	 * resetSearch clears it.
	 */
	public static boolean setSearchEnded(FoodSearchActivity activity,
			boolean searchEnded) {
		activity.searchEnded = searchEnded;
		return activity.searchEnded;
	}

	public static ArrayList<Food> getResultFoods(FoodSearchActivity activity) {
		return activity.resultFoods;
	}

	public static void dispatchMode(FoodSearchActivity activity, int mode) {
		activity.switchMode(mode);
	}

	public static boolean setSearchFocused(FoodSearchActivity activity,
			boolean searchFocused) {
		activity.searchFocused = searchFocused;
		return activity.searchFocused;
	}

	public static void refreshKeywordHistory(FoodSearchActivity activity) {
		activity.reloadKeywordHistory();
	}

	public static MqSuperListview getResultList(FoodSearchActivity activity) {
		return activity.resultList;
	}
	
	public static LinearLayout getSearchingLayout(FoodSearchActivity activity) {
		return activity.searchingLayout;
	}
	
	public static ListView getHistoryList(FoodSearchActivity activity) {
		return activity.historyList;
	}
	
	public static int getSearchType(FoodSearchActivity activity) {
		return activity.searchType;
	}
	
	public static ArrayList getKeywordHistory(FoodSearchActivity activity) {
		return activity.keywordHistory;
	}
	
	public static KeywordHistoryAdapter getHistoryAdapter(FoodSearchActivity activity) {
		return activity.historyAdapter;
	}

	public static TextView getEmptyHintText(FoodSearchActivity activity) {
		return activity.emptyHintText;
	}

	public static TextView getHeaderHintText(FoodSearchActivity activity) {
		return activity.headerHintText;
	}

    public static MyAdapter getResultAdapter(FoodSearchActivity activity) {
		return activity.resultAdapter;
	}

	public static MqLoadingDialog getLoadingDialog(FoodSearchActivity activity) {
		return activity.loadingDialog;
	}
	

    /**
     * Result rows: each shows the name with the current keyword highlighted, the calories rounded
     * up, and a fixed per-100-gram unit label.
     */
    public static class MyAdapter extends ArrayAdapter<Food>{
        final FoodSearchActivity searchActivity;

        private final LayoutInflater inflater;
        private String keyword;

        private Context context;
        public MyAdapter(
        		final FoodSearchActivity searchActivity, 
        		Context context, 
        		int textViewResourceId, 
        		ArrayList<Food> objects) {
            super(context, textViewResourceId, objects);
            this.searchActivity = searchActivity;
            this.context = context;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.activity_food_picker_list_item, null);
            }

            // The holder is looked up under the name view's id as tag key; when none is found, a
            // new holder is built from the row.
            FoodSearchItemHolder holder = (FoodSearchItemHolder)convertView.getTag(R.id.item_food_select_nameTextView);
            if(holder == null) {
            	holder = new FoodSearchItemHolder(this, convertView);
            }

            Food food = getItem(position);

            holder.nameView.setText(UIUtils.getHighLightString(food.getName(), keyword, context));
            // Rounded up for display: 52.1 shows as "53".
            holder.calorieView.setText("" + (int) Math.ceil(food.getCalory()));
            holder.unitView.setText("千卡/100克");

            return convertView;
        }
    }
}
