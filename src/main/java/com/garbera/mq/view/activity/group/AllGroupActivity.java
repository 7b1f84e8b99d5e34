/*
 * Shows the paged list of all groups, with pull-to-refresh, load-more, an unread-message badge and
 * an empty layout. onCreate binds the views, requests the first page, posts message 1 to
 * refreshHandler and registers a receiver for the local "action_mq_message_update" broadcast,
 * which onDestroy releases. Every page request goes through loadGroups to GroupNet with a callback
 * that is told the offset. Refresh restarts at offset 0 and load-more continues at the current
 * list size. The static accessors expose the list, adapter, handler, page size, badge refresh and
 * layout switch to the helper objects created here.
 */
package com.garbera.mq.view.activity.group;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.net.GroupNet;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.group.GroupListAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AllGroupBackClickListener;
import unnamed.AllGroupHandler;
import unnamed.AllGroupItemClickListener;
import unnamed.AllGroupLoadCallback;
import unnamed.AllGroupRefreshClickListener;
import unnamed.AllGroupUpdateReceiver;
import unnamed.MessageEntryClickListener;

/**
 * All groups, paged, with pull-to-refresh and load-more, a message entry with its unread badge and
 * an empty layout that retries. Tapping a group opens NewTopicActivity for it.
 */
public class AllGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    private MqSuperListview listView;
    private GroupListAdapter groupAdapter;
    private RelativeLayout emptyLayout;
    private TextView badgeView;
    /**
     * The adapter is built over this very list object, so updates must change it in place rather
     * than replace it.
     */
    private ArrayList<Group> groups = new ArrayList<Group>();
    /**
     * One size of 10 serves the first page, refresh and load-more.
     */
    private int pageSize = 10;
    /**
     * Message 1 is posted at start and again when the message screen returns.
     */
    private Handler refreshHandler = new AllGroupHandler(this);
    private BroadcastReceiver messageReceiver = new AllGroupUpdateReceiver(this);

    // Accessors used by the listener and callback classes
    public static ArrayList getGroups(AllGroupActivity activity) {
        return activity.groups;
    }

    public static GroupListAdapter getGroupAdapter(AllGroupActivity activity) {
        return activity.groupAdapter;
    }

    public static Handler getRefreshHandler(AllGroupActivity activity) {
        return activity.refreshHandler;
    }

    public static int getPageSize(AllGroupActivity activity) {
        return activity.pageSize;
    }

    /**
     * Lets outside code reload a page, such as a retry from offset 0.
     */
    public static void requestGroups(AllGroupActivity activity, int offset, int size) {
        activity.loadGroups(offset, size);
    }

    /**
     * Reads the unread count from MessageDB on the calling thread.
     */
    public static void updateUnreadBadge(AllGroupActivity activity) {
        activity.refreshBadge();
    }

    public static void showEmptyLayout(AllGroupActivity activity) {
        activity.showLayout(true);
    }

    public static void showListLayout(AllGroupActivity activity) {
        activity.showLayout(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The first page is requested before the handler message and the receiver registration.
        loadGroups(0, pageSize);
        refreshHandler.sendEmptyMessage(1);
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("action_mq_message_update"));
    }

    private void initViews() {
        setContentView(R.layout.activity_all_group);
        listView = (MqSuperListview) findViewById(R.id.superlistview_all_group);
        // The adapter's resource id is passed as 0.
        groupAdapter = new GroupListAdapter(this, 0, groups);
        listView.setRefreshListener(this);
        listView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        listView.setOnMoreListener(this);
        listView.setAdapter(groupAdapter);
        listView.setOnItemClickListener(new AllGroupItemClickListener(this));
        findViewById(R.id.rl_all_group_back).setOnClickListener(new AllGroupBackClickListener(this));
        findViewById(R.id.rl_all_group_message).setOnClickListener(new MessageEntryClickListener(this, 1));
        badgeView = (TextView) findViewById(R.id.tv_all_group_badge);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_all_group_empty);
        // The empty layout is clickable as a whole, so tapping anywhere on it triggers its
        // listener.
        emptyLayout.setOnClickListener(new AllGroupRefreshClickListener(this));
    }

    /**
     * "offset" is the number of groups already loaded: 0 for the first page, groups.size() for
     * more. The callback clears the list for offset 0.
     */
    private void loadGroups(int offset, int size) {
        Map<String, String> params = new HashMap<String, String>();
        // Both values go as strings: after one page of 10, load-more sends offset "10" and size
        // "10".
        params.put("size", "" + size);
        params.put("offset", "" + offset);
        GroupNet.getInstance().gettopicGroupes(params, new AllGroupLoadCallback(this, offset));
    }

    /**
     * Counts 1 to 98 show the number, 0 or less hides the badge, and 99 and above shows "99+".
     */
    private void refreshBadge() {
        long count = 0;
        // Without both a token and a user, the count stays 0 and the badge is hidden.
        if (MqHelper.hasToken() && MqHelper.hasUser()) {
            count = MessageDB.getTotalUnRead(MqHelper.getUserId());
        }
        if (count <= 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(count < 99 ? count + "" : "99+");
        }
    }

    private void showLayout(boolean empty) {
        // Exactly one of the empty layout and the list is visible at a time.
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // The offset is the number of groups already held, so a list of 20 asks for the page
        // starting at 20.
        loadGroups(groups.size(), pageSize);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over from offset 0, the same request as the first load.
        loadGroups(0, pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the message screen opened by the message entry.
        if (requestCode == 2) {
            // Posts the same message as onCreate once the message screen comes back.
            refreshHandler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The broadcast receiver is unregistered after the base class's teardown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and session resume are logged here and paired with the end and pause calls in
        // onPause.
        MobclickAgent.onPageStart("AllGroupActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AllGroupActivity");
        MobclickAgent.onPause(this);
    }

}
