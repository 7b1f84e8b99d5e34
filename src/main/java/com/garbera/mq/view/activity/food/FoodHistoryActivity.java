/*
 * Shows two lists for the current user behind a two-tab title bar: food history from FoodHistoryDB
 * and custom foods from CustomFoodDB, each with its own swipeable adapter, both given one numeric
 * keyboard. onCreate reads the starting tab from the "tabIndex" extra and the user id, builds both
 * lists and adapters, loads both data sets and then simulates a click on the chosen tab. Tab
 * clicks, item clicks, deletes and the add header are handled by listener objects from the unnamed
 * package, reached through the public static accessors. A successful result with request code 3
 * reloads only the custom foods; code 9 closes the activity.
 */
package com.garbera.mq.view.activity.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.view.adapter.food.FoodCustomItemAdapter;
import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBarTab;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.ArrayList;

import unnamed.FoodHistoryDeleteListener;
import unnamed.FoodHistoryCustomDeleteListener;
import unnamed.FoodHistoryItemClickListener;
import unnamed.FoodHistoryEditListener;
import unnamed.FoodHistoryShowListListener;
import unnamed.FoodHistoryShowEmptyListener;
import unnamed.FoodHistoryAddListener;

public class FoodHistoryActivity extends BaseActivityR {
    private TitleBarTab tabBar;
    private MqSuperListview historyListView;
    private MqSuperListview customListView;
    private MQNumberKeyboard keyboard;
    private String userId;
    private View headerView;
    private ArrayList<FoodHistory> histories;
    private ArrayList<CustomFood> customFoods;
    private FoodHistoryItemAdapter historyAdapter;
    private FoodCustomItemAdapter customAdapter;

    /**
     * Starting tab from the intent: 0 selects the history tab, 1 the custom tab, and any other
     * value simulates no tab click at all.
     */
    private int tabIndex;
    /**
     * Null until a listener stores one with setDialog; getDialog and getDialogOf then return that
     * same instance.
     */
    private MqDialog dialog;

    // 供 unnamed 包中的监听器访问本 activity 的状态
    public static MqDialog setDialog(FoodHistoryActivity activity, MqDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static ArrayList<FoodHistory> getHistoriesOf(FoodHistoryActivity activity) {
        return activity.histories;
    }

    public static FoodHistoryItemAdapter getHistoryAdapterOf(FoodHistoryActivity activity) {
        return activity.historyAdapter;
    }

    public static Context getContextOf(FoodHistoryActivity activity) {
        return activity.mContext;
    }

    public static MqDialog getDialogOf(FoodHistoryActivity activity) {
        return activity.dialog;
    }

    public static ArrayList<CustomFood> getCustomFoodsOf(FoodHistoryActivity activity) {
        return activity.customFoods;
    }

    public static FoodCustomItemAdapter getCustomAdapterOf(FoodHistoryActivity activity) {
        return activity.customAdapter;
    }

    public static BaseActivityR getActivityOf(FoodHistoryActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getHostActivityOf(FoodHistoryActivity activity) {
        return activity.mActivity;
    }

    public static MqSuperListview getHistoryListViewOf(FoodHistoryActivity activity) {
        return activity.historyListView;
    }

    public static MqSuperListview getCustomListViewOf(FoodHistoryActivity activity) {
        return activity.customListView;
    }

    public static BaseActivityR getOwnerActivityOf(FoodHistoryActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getActivity(FoodHistoryActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getBaseActivity(FoodHistoryActivity activity) {
        return activity.mActivity;
    }

    public static FoodCustomItemAdapter getCustomAdapter(FoodHistoryActivity activity) {
        return activity.customAdapter;
    }

    public static ArrayList<CustomFood> getCustomFoods(FoodHistoryActivity activity) {
        return activity.customFoods;
    }

    public static MqSuperListview getCustomListView(FoodHistoryActivity activity) {
        return activity.customListView;
    }

    public static MqDialog getDialog(FoodHistoryActivity activity) {
        return activity.dialog;
    }

    public static ArrayList<FoodHistory> getHistories(FoodHistoryActivity activity) {
        return activity.histories;
    }

    public static FoodHistoryItemAdapter getHistoryAdapter(FoodHistoryActivity activity) {
        return activity.historyAdapter;
    }

    public static MqSuperListview getHistoryListView(FoodHistoryActivity activity) {
        return activity.historyListView;
    }

    public static Context getHostContext(FoodHistoryActivity activity) {
        return activity.mContext;
    }

    public static BaseActivityR getParentActivity(FoodHistoryActivity activity) {
        return activity.mActivity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, so the history tab is chosen unless the caller asks
        // otherwise.
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        userId = MqHelper.getUserId();
        initViews();
        // Runs after initViews because it fills the lists created there and clicks the tab bar
        // built there.
        initContentView();
    }

    private void initContentView() {
        // Both data sets are loaded before the tab click is simulated, so whichever tab listener
        // runs finds its list already filled.
        loadCustomFoods();
        loadHistories();
        if (tabIndex == 0) {
            tabBar.performTab1Click();
        } else if (tabIndex == 1) {
            tabBar.performTab2Click();
        }
    }

    private void initViews() {
        // The title bar layout is swapped in first, then TitleBarTab is built over the activity
        // and labelled: tab 1 history, tab 2 custom foods.
        mTitleBar.setCustomTitleBar(R.layout.include_title_bar_food_history);
        tabBar = new TitleBarTab(mActivity);
        tabBar.setTab1Text(R.string.food_history);
        tabBar.setTab2Text(R.string.custom_food);
        keyboard = (MQNumberKeyboard) findViewById(R.id.keyboard);
        keyboard.setIsDecimal(true);
        keyboard.setTextMaxlength(5);

        historyListView = (MqSuperListview) findViewById(R.id.history_list);
        // The TextView is looked up inside the history list view and given a fixed string, not the
        // number of history rows.
        TextView header = (TextView) historyListView.findViewById(R.id.tv_food_history_number);
        header.setText("j...just...先记录内容好嘛？");

        customListView = (MqSuperListview) findViewById(R.id.custom_food_list);
        // Needs customListView, so it must follow the lookup above; only the custom list gets the
        // add header.
        initHeaderView();
        histories = new ArrayList<FoodHistory>();
        customFoods = new ArrayList<CustomFood>();
        // Both adapters are given the same keyboard instance.
        historyAdapter = new FoodHistoryItemAdapter(mContext, histories, keyboard);
        customAdapter = new FoodCustomItemAdapter(mContext, customFoods, keyboard);
        keyboard.setActivity(mActivity);
        historyListView.setAdapter(historyAdapter);
        customListView.setAdapter(customAdapter);
        // Each list gets its own click listener: history rows go to FoodHistoryItemClickListener,
        // custom rows to FoodHistoryEditListener.
        historyAdapter.setOnItemClickListener(historyItemClickListener);
        customAdapter.setOnItemClickListener(customItemClickListener);
        // Tab clicks are handled entirely by these two listener objects; the activity itself only
        // simulates the first click in initContentView.
        tabBar.setOnClickListenerTab1(new FoodHistoryShowListListener(this));
        tabBar.setOnClickListenerTab2(new FoodHistoryShowEmptyListener(this));
        historyAdapter.setSwipeable(true);
        customAdapter.setSwipeable(true);
        // Deletes are split the same way: history rows go to FoodHistoryDeleteListener, custom
        // rows to FoodHistoryCustomDeleteListener.
        historyAdapter.setDeleteRecordFood(historyDeleteListener);
        customAdapter.setDeleteRecordFood(customDeleteListener);
        keyboard.setClickFinishToFinishActivity(true);
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.include_header_add_custom, null);
        customListView.getList().addHeaderView(headerView);
        headerView.findViewById(R.id.ll_add).setOnClickListener(
                new FoodHistoryAddListener(this));
    }

    /**
     * Both delete listeners are built during instance construction, before onCreate, so they hold
     * the activity while lists and adapters are still null; the adapters receive them only in
     * initViews.
     */
    FoodHistoryItemAdapter.deleteRecordFood historyDeleteListener =
            new FoodHistoryDeleteListener(this);
    FoodCustomItemAdapter.deleteRecordFood customDeleteListener =
            new FoodHistoryCustomDeleteListener(this);

    /**
     * Also built at construction time with the activity reference and attached to the adapters in
     * initViews.
     */
    private AdapterView.OnItemClickListener historyItemClickListener
            = new FoodHistoryItemClickListener(this);

    private AdapterView.OnItemClickListener customItemClickListener =
            new FoodHistoryEditListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_food;
    }


    /**
     * Refilled in place, so the list object given to customAdapter's constructor and returned by
     * the accessors stays the same; notifyDataSetChanged redraws the rows.
     */
    private void loadCustomFoods() {
        customFoods.clear();
        customFoods.addAll(CustomFoodDB.getFoodsByUserId(userId));
        customAdapter.notifyDataSetChanged();
    }

    /**
     * Same in-place refresh for history rows; it is private and run only from initContentView, so
     * onActivityResult never reloads the history list.
     */
    private void loadHistories() {
        histories.clear();
        histories.addAll(FoodHistoryDB.getFoodHistoryByUserId(userId));
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act: request code 3 reloads custom foods, code 9 finishes, and
        // any other code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    loadCustomFoods();
                    break;
                case 9:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

}
