/*
 * Friend-search screen that first shows recommended users and then runs nickname searches through
 * UserNet, showing both in one list. onCreate registers a local broadcast receiver for sync, login
 * and logout actions, builds the views, then requests recommendations. Search clicks, list paging,
 * item clicks and network results go to separate listener and callback objects, each constructed
 * with this activity. Both adapters wrap the same users list, so whichever one is attached shows
 * the same data. onActivityResult patches follow state in that list, and onDestroy unregisters the
 * receiver.
 */
package com.garbera.mq.view.activity.friend;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.view.adapter.friend.FriendAdapter;
import com.garbera.mq.view.adapter.friend.NewFriendAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.SearchBar;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.FriendSearchBackClickListener;
import unnamed.FriendSearchItemClickListener;
import unnamed.FriendSearchMoreListener;
import unnamed.FriendSearchReceiver;
import unnamed.FriendSearchCallBack;
import unnamed.FriendSearchSubmitClickListener;
import unnamed.RecommendFriendCallBack;

public class FriendSearchActivity extends BaseActivityR {

    private LinearLayout emptyLayout, loadingLayout;
    private TextView emptyText, loadingText;
    private SearchBar searchBar;
    /**
     * Paging position for the current search; searchFriends resets it to 0 when a request starts
     * at offset 0, and elsewhere in this class it changes only through setOffset.
     */
    private int offset;
    private MqSuperListview listView;
    private NewFriendAdapter newFriendAdapter;
    private FriendAdapter friendAdapter;
    private String nickname;
    /**
     * Shared backing list for both adapters; the list is refreshed by changing this list and then
     * notifying whichever adapter is attached.
     */
    private ArrayList<User> users = new ArrayList<User>();
    private final Gson gson = new Gson();
    private int pageOffset = 0;
    private boolean searching = false;

    /**
     * Public static accessors let code holding an instance reach private fields and methods; each
     * setter returns the value it stored, so it can be used inside an expression.
     */
    public static int setOffset(FriendSearchActivity find_select, int offset) {
        find_select.offset = offset;
        return offset;
    }

    public static MqSuperListview getListView(FriendSearchActivity find_select) {
        return find_select.listView;
    }

    public static String setNickname(FriendSearchActivity find_select, String string) {
        find_select.nickname = string;
        return string;
    }

    public static void searchFriends(FriendSearchActivity find_select, String content, int offset, int range) {
        find_select.searchFriends(content, offset, range);
    }

    public static boolean setSearching(FriendSearchActivity find_select, boolean b) {
        find_select.searching = b;
        return b;
    }

    public static int setPageOffset(FriendSearchActivity find_select, int pageOffset) {
        find_select.pageOffset = pageOffset;
        return pageOffset;
    }

    public static NewFriendAdapter getNewFriendAdapter(FriendSearchActivity find_select) {
        return find_select.newFriendAdapter;
    }

    public static FriendAdapter getFriendAdapter(FriendSearchActivity find_select) {
        return find_select.friendAdapter;
    }

    public static SearchBar getSearchBar(FriendSearchActivity find_select) {
        return find_select.searchBar;
    }


    public static boolean isSearching(FriendSearchActivity find_select) {
        return find_select.searching;
    }

    public static String getNickname(FriendSearchActivity find_select) {
        return find_select.nickname;
    }

    public static int getPageOffset(FriendSearchActivity find_select) {
        return find_select.pageOffset;
    }

    public static ArrayList<User> getUsers(FriendSearchActivity find_select) {
        return find_select.users;
    }

    public static LinearLayout getEmptyLayout(FriendSearchActivity find_select) {
        return find_select.emptyLayout;
    }

    public static void loadRecommend(FriendSearchActivity find_select) {
        find_select.loadRecommend();
    }

    public static LinearLayout getLoadingLayout(FriendSearchActivity find_select) {
        return find_select.loadingLayout;
    }

    public static Gson getGson(FriendSearchActivity find_select) {
        return find_select.gson;
    }

    public static TextView getLoadingText(FriendSearchActivity find_select) {
        return find_select.loadingText;
    }

    public static TextView getEmptyText(FriendSearchActivity find_select) {
        return find_select.emptyText;
    }

    public static int getOffset(FriendSearchActivity find_select) {
        return find_select.offset;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The receiver is registered before the views are built and recommendations are requested,
        // so a sync, login or logout broadcast sent during start-up is delivered; the matching
        // unregister is in onDestroy.
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("action_sync_done");
        filter1.addAction("action_user_logout");
        filter1.addAction("action_user_login");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter1);
        initViews();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_select;
    }

    private void initViews() {
        mTitleBar.setTitle("查找好友");
        mTitleBar.setLeftBtnClickListener(new FriendSearchBackClickListener(this));
        searchBar = (SearchBar) findViewById(R.id.searchbar_find_select);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        loadingText = (TextView) findViewById(R.id.loading_text);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        emptyText = (TextView) findViewById(R.id.empty_text);
        listView = (MqSuperListview) findViewById(R.id.list_find_select);
        // Requests for further pages come in through this listener.
        listView.setOnMoreListener(new FriendSearchMoreListener(this));
        // Both adapters are built over the same users list; the plain friend adapter is attached
        // first, and onActivityResult checks which one is attached before notifying.
        newFriendAdapter = new NewFriendAdapter(this, users);
        friendAdapter = new FriendAdapter(this, users);
        listView.setAdapter(friendAdapter);

        // A single listener object receives both search and cancel clicks.
        searchBar.setOnSearchClick(searchClickListener);
        searchBar.setOnCancelClick(searchClickListener);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a soft request, so the system may decline to open the keyboard.
        imm.showSoftInput(searchBar.getEditText(), InputMethodManager.SHOW_IMPLICIT);
        searchBar.setHint("输入好友昵称");
        listView.setOnItemClickListener(new FriendSearchItemClickListener(this));
    }

    private void loadData() {
        loadRecommend(); // 查找推荐用户并显示
    }

    /**
     * Sends every parameter as a string: content "tom", offset 20 and range 10 give size "10" and
     * offset "20" plus the converted nickname. The answer arrives later in searchCallBack, not as
     * a return value.
     */
    private void searchFriends(String content, int offset, int range) {
        Map map = new HashMap();
        map.put("size", "" + range);
        map.put("offset", "" + offset);
        map.put("nickname", ParserUtils.toUTF(content));
        listView.setIsAllDataLoad(false);
        // An offset of 0 marks a new search, so the stored paging offset restarts at 0; later
        // pages leave the field untouched here.
        if (offset == 0)
            this.offset = 0;
        UserNet.getInstance().getFriend(map, searchCallBack);
    }

    /**
     * Requests recommended users with no parameters; the results arrive in recommendCallBack.
     */
    private void loadRecommend() {
        listView.setIsAllDataLoad(false);
        UserNet.getInstance().getFriendRecommend(recommendCallBack);
    }

    /**
     * Field initializers run before onCreate, so the receiver already exists when onCreate
     * registers it.
     */
    BroadcastReceiver receiver = new FriendSearchReceiver(this);

    private View.OnClickListener searchClickListener = new FriendSearchSubmitClickListener(this); // 搜索包括取消点击事件的监听

    private CallBack searchCallBack = new FriendSearchCallBack(this);  // 搜索的回调函数


    CallBack recommendCallBack = new RecommendFriendCallBack(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry a userId are applied; anything else leaves the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null)
                return;
            String userId = data.getStringExtra("userId");
            if (userId == null)
                return;
            // Type 0 sets isFollow to 2 and type 1 sets it to 0 on every user with that id. A
            // missing type reads as -1 and changes nothing, but the attached adapter is still
            // notified.
            int type = data.getIntExtra("type", -1);
            if (type == 0) {
                for (User user : users) {
                    if (user != null && userId.equals(user.get_id())) {
                        user.setIsFollow(2);
                    }
                }
            } else if (type == 1) {
                for (User user : users) {
                    if (user != null && userId.equals(user.get_id())) {
                        user.setIsFollow(0);
                    }
                }
            }
            // The notify goes to whichever adapter is attached; because both share users, the
            // change shows either way.
            if (listView.getAdapter() != null) {
                if (listView.getAdapter() instanceof NewFriendAdapter)
                    newFriendAdapter.notifyDataSetChanged();
                else
                    friendAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start/end pair uses the class's simple name, matching onPause.
        MobclickAgent.onPageStart(FriendSearchActivity.class.getSimpleName());
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(FriendSearchActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
