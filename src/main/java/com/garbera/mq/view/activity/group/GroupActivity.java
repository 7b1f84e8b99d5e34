/*
 * Shows a paginated, pull-to-refresh list of groups and opens a group's topic screen on tap.
 * loadGroups sends a page size and an offset to GroupNet, and GroupListCallBack receives the same
 * offset along with this activity. The callback reaches the group list, adapter, empty view and
 * loading flag through the static accessors. A refresh reloads from offset 0 and also posts
 * message 1 to GroupUnreadHandler, the same message sent after a successful result for request
 * code 1. A local message-update receiver is registered in onCreate and unregistered in onDestroy.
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
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.net.GroupNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.group.GroupListAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.GroupMessageUpdateReceiver;
import unnamed.GroupUnreadHandler;
import unnamed.GroupListCallBack;
import unnamed.GroupClickListener;

public class GroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, OnMoreListener {
    // 小组列表
    private MqSuperListview listView;
    private GroupListAdapter adapter;
    private RelativeLayout emptyLayout;
    private ArrayList<Group> groups = new ArrayList<Group>();
    /**
     * When true, onMoreAsked ignores further page requests. It is changed from outside through
     * setLoading and cleared on refresh.
     */
    private boolean isLoading = false;
    /**
     * Number of groups asked for per request.
     */
    private int pageSize = 10;
    private BroadcastReceiver messageReceiver = new GroupMessageUpdateReceiver(this);

    // Accessors used by the listener and callback classes
    public static RelativeLayout getEmptyLayout(GroupActivity activity) {
        return activity.emptyLayout;
    }

    public static boolean setLoading(GroupActivity activity, boolean isLoading) {
        activity.isLoading = isLoading;
        return isLoading;
    }

    /**
     * Returns the same list the adapter was built on, so changes made through it show in the list
     * once the adapter is notified.
     */
    public static ArrayList getGroups(GroupActivity activity) {
        return activity.groups;
    }

    public static int getPageSize(GroupActivity activity) {
        return activity.pageSize;
    }

    public static GroupListAdapter getAdapter(GroupActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Loading starts before the receiver is registered, so a message-update broadcast sent in
        // between is not received.
        loadFirstPage();
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("action_mq_message_update"));
    }

    private void initViews() {
        setContentView(R.layout.activity_group_list);
        listView = (MqSuperListview) findViewById(R.id.superlistview_group_list);
        adapter = new GroupListAdapter(this, 0, groups);
        listView.setRefreshListener(this);
        listView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        listView.setOnMoreListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.rl_group_header_bar_1).setOnClickListener(new GroupClickListener(this, 1));
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_group_empty);
        emptyLayout.setOnClickListener(new GroupClickListener(this, 2));

    }


    private void loadFirstPage() {
        loadGroups(0, pageSize);

        sendRefreshMessage();
    }

    public Handler handler = new GroupUnreadHandler(this);
    private void sendRefreshMessage(){
        LogUtils.LOGI("GroupActivity", "loadMessage");
        handler.sendEmptyMessage(1);
    }

    /**
     * Despite its name, lastTime carries an item offset. onMoreAsked passes groups.size(), so with
     * 10 groups loaded the next request sends lastTime "10" and size "10".
     */
    private void loadGroups(int lastTime, int size) {
        Map<String, String> json = new HashMap<String, String>();
        json.put("size", "" + size);
        json.put("lastTime", "" + lastTime);
        GroupNet.getInstance().gettopicGroupes(json, createGroupCallBack(lastTime));
    }

    private CallBack createGroupCallBack(int lastTime) {
        return new GroupListCallBack(this, lastTime);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (!isLoading) {
            loadGroups(groups.size(), pageSize);

        }
    }

    @Override
    public void onRefresh() {
        // Clears the loading flag so a refresh always issues a request, even if one was pending.
        isLoading = false;
        loadFirstPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the group id under "id", plus name, description and the first photo when each is
        // present, to NewTopicActivity.
        Intent mIntent = new Intent();
        mIntent.setClass(GroupActivity.this, NewTopicActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("id", groups.get(position).get_id());
        if (position >= 0 && position < groups.size() && groups.get(position) != null) {
            if (groups.get(position).getName() != null) {
                mBundle.putString("name", groups.get(position).getName());
            }
            if (groups.get(position).getDescription() != null) {
                mBundle.putString("group_desc", groups.get(position).getDescription());
            }
            if (groups.get(position).getPhotos()!=null&&groups.get(position).getPhotos().size()!=0)
            mBundle.putString("photo", groups.get(position).getPhotos().get(0));
        }
        mIntent.putExtras(mBundle);
        this.startActivity(mIntent);
        overridePendingTransition(R.anim.plugin_slide_right_in,
                R.anim.plugin_slide_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 triggers another unread refresh. Other codes
        // and cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    handler.sendEmptyMessage(1);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GroupActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GroupActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

}
