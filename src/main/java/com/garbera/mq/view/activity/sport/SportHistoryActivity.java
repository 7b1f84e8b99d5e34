/*
 * Shows two swipeable lists for the current user: recorded sport history and user-defined custom
 * sports. A two-tab title bar switches between them. onCreate reads the user id and the requested
 * tab, builds the views and adapters, loads both lists from their DB helpers, and then clicks the
 * requested tab. Click, delete and tab actions live in separate listener classes that are built
 * with this activity. Those classes reach its private lists, adapters, dialog and context through
 * the static accessors. A result from a started screen either reloads the custom sports or closes
 * this screen.
 */
package com.garbera.mq.view.activity.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.data.datasource.SportHistoryDB;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBarTab;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.ArrayList;

import unnamed.SportHistoryCreateClickListener;
import unnamed.SportHistoryCustomDeleteListener;
import unnamed.SportHistoryDeleteListener;
import unnamed.SportHistoryEditClickListener;
import unnamed.SportHistoryHideContentListener;
import unnamed.SportHistoryItemClickListener;
import unnamed.SportHistoryShowContentListener;

public class SportHistoryActivity extends BaseActivityR {
    private TitleBarTab tabBar;
    private MqSuperListview historyList ,customList;
    private View headerView;
    private SportCustomItemAdapter customAdapter;
    private ArrayList<CustomSport> customSports;
    private String userId;
    private ArrayList<SportHistory> historySports;
    private SportHistoryItemAdapter historyAdapter;
    private MqDialog dialog;
    private int tabIndex;

    /**
     * These listener objects are created during field initialization, before onCreate runs, so the
     * views, lists and adapters they can reach are still null at that point.
     */
    SportHistoryItemAdapter.deleteRecordSport historyDeleteListener = new SportHistoryDeleteListener(this);

    SportCustomItemAdapter.deleteRecordSport customDeleteListener = new SportHistoryCustomDeleteListener(this);

    private AdapterView.OnItemClickListener historyItemClickListener = new SportHistoryItemClickListener(this);

    private AdapterView.OnItemClickListener customItemClickListener = new SportHistoryEditClickListener(this);

    /**
     * The static accessors let listener classes outside this class read and set private state.
     * setDialog stores the dialog and returns it, so a caller can assign and use it in one
     * expression.
     */
    public static MqDialog setDialog(SportHistoryActivity activity, MqDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static ArrayList<SportHistory> getHistorySports(SportHistoryActivity activity) {
        return activity.historySports;
    }

    public static SportHistoryItemAdapter getHistoryAdapter(SportHistoryActivity activity) {
        return activity.historyAdapter;
    }

    public static Context getActivityContext(SportHistoryActivity activity) {
        return activity.mContext;
    }

    public static MqDialog getDialog(SportHistoryActivity activity) {
        return activity.dialog;
    }

    public static ArrayList<CustomSport> getCustomSports(SportHistoryActivity activity) {
        return activity.customSports;
    }

    public static SportCustomItemAdapter getCustomAdapter(SportHistoryActivity activity) {
        return activity.customAdapter;
    }

    /**
     * Several of these accessors return the same mActivity field and differ only by name.
     */
    public static BaseActivityR getActivityForHistoryClick(SportHistoryActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getActivityForCustomClick(SportHistoryActivity activity) {
        return activity.mActivity;
    }

    public static MqSuperListview getHistoryList(SportHistoryActivity activity) {
        return activity.historyList;
    }

    public static MqSuperListview getCustomList(SportHistoryActivity activity) {
        return activity.customList;
    }

    public static BaseActivityR getActivityForCreateClick(SportHistoryActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getActivity(SportHistoryActivity activity) {
        return activity.mActivity;
    }

    public static Context getContext(SportHistoryActivity activity) {
        return activity.mContext;
    }

    public static BaseActivityR getHostActivity(SportHistoryActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getParentActivity(SportHistoryActivity activity) {
        return activity.mActivity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = MqHelper.getUserId();
        // If the extra is missing, the index defaults to 0, which selects the first tab.
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        initContentView();
        initData();
    }

    /**
     * Finds the views, attaches the adapters and wires the listeners. initData depends on all of
     * this being done first.
     */
    private void initContentView() {
        mTitleBar.setCustomTitleBar(R.layout.widget_sport_titlebar);
        tabBar = new TitleBarTab(mActivity);
        tabBar.setTab1Text(R.string.sport_tab_record);
        tabBar.setTab2Text(R.string.sport_tab_custom);
        historyList = (MqSuperListview) findViewById(R.id.record_list);
        // The empty-view text is looked up inside historyList, so that list's layout must contain
        // this id. Otherwise custom1 is null and setText throws.
        TextView custom1 = (TextView)historyList.findViewById(R.id.widget_emptyview_custom1);
        custom1.setText("j...just...\u5148\u8bb0\u5f55\u5185\u5bb9\u597d\u561b\uff1f");
        customList = (MqSuperListview) findViewById(R.id.custom_list);

        // The create header goes onto the custom list before either adapter is set below.
        addCreateHeader();

        // These list instances are handed to the adapters and later refilled in place by the load
        // methods, so the adapters keep working with the same list objects.
        historySports = new ArrayList<SportHistory>();
        customSports = new ArrayList<CustomSport>();
        historyAdapter = new SportHistoryItemAdapter(mContext, historySports);
        customAdapter = new SportCustomItemAdapter(mContext, customSports);

        historyList.setAdapter(historyAdapter);
        customList.setAdapter(customAdapter);
        historyAdapter.setOnItemClickListener(historyItemClickListener);
        customAdapter.setOnItemClickListener(customItemClickListener);

        tabBar.setOnClickListenerTab1(new SportHistoryShowContentListener(this));
        tabBar.setOnClickListenerTab2(new SportHistoryHideContentListener(this));

        /* 设置左右滑动 */
        historyAdapter.setSwipeable(true);
        customAdapter.setSwipeable(true);

        /* 设置滑动监听器 */
        historyAdapter.setDeleteRecordSport(historyDeleteListener);
        customAdapter.setDeleteRecordSport(customDeleteListener);
    }

    private void initData() {
        // Both lists are filled before a tab is clicked, so whichever tab shows first already has
        // its data. Only 0 and 1 select a tab; any other tabIndex clicks neither tab.
        loadCustomSports();
        loadHistorySports();
        if (tabIndex == 0) {
            tabBar.performTab1Click();
        } else if (tabIndex == 1) {
            tabBar.performTab2Click();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport;
    }

    private void loadCustomSports() {
        // Clears and refills the list from CustomSportDB for userId, then tells the adapter to
        // redraw. It runs again when request code 3 returns OK.
        customSports.clear();
        customSports.addAll(CustomSportDB.getSportsByUserId(userId));
        customAdapter.notifyDataSetChanged();
    }

    private void loadHistorySports() {
        // Uses the same clear-and-refill pattern for history records, but this class only calls it
        // at startup.
        historySports.clear();
        historySports.addAll(SportHistoryDB.getSportsHistoryByUserId(userId));
        historyAdapter.notifyDataSetChanged();
    }

    private void addCreateHeader() {
        // Inflates the header without a parent and adds it as a header row of the custom list's
        // inner ListView. Its root view gets the create-click listener.
        headerView = LayoutInflater.from(mContext).inflate(
                R.layout.view_create_sport_header, null);
        customList.getList().addHeaderView(
                headerView);
        headerView.findViewById(R.id.view_createsport_header_root)
                .setOnClickListener(new SportHistoryCreateClickListener(this));
        ((TextView) headerView
                .findViewById(R.id.view_createsport_header_text))
                .setText("\u521b\u5efa\u65b0\u7684\u8fd0\u52a8");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on: request code 3 reloads custom sports and request
        // code 1 closes this screen. Other codes and non-OK results do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 3:
                loadCustomSports();
                break;
            case 1:
                finish();
                break;
            default:
                break;
            }
        }
    }
}
