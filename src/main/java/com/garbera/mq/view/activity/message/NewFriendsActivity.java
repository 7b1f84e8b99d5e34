package com.garbera.mq.view.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.MessageDB;
import com.garbera.mq.data.net.FansNet;
import com.garbera.mq.view.activity.me.MyFriendsActivity;
import com.garbera.mq.view.adapter.friend.FriendAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.NewFriendsEmptyClickListener;
import unnamed.NewFriendsItemClickListener;
import unnamed.NewFriendsLoadCallBack;
import unnamed.NewFriendsSearchClickListener;
import com.google.gson.Gson;

/**
 * Lists new fans, with the count taken from unread friend messages.
 */
public class NewFriendsActivity extends BaseActivityR {
    private View footerView;
    private MqSuperListview friendsList;
    private ArrayList<User> friends = new ArrayList<>();
    private FriendAdapter friendAdapter;
    private final int pageSize = 10;
    private LinearLayout emptyView;
    private TextView titleText;
    private View unusedView;

    public static MqSuperListview getFriendsList(NewFriendsActivity activity) {
        return activity.friendsList;
    }

    public static void loadFriendsFromServer(NewFriendsActivity activity) {
        activity.openMyFriends();
    }

    public static LinearLayout getEmptyView(NewFriendsActivity activity) {
        return activity.emptyView;
    }

    public static FriendAdapter getFriendAdapter(NewFriendsActivity activity) {
        return activity.friendAdapter;
    }

    public static ArrayList<User> getFriends(NewFriendsActivity activity) {
        return activity.friends;
    }

    public static Gson getGson(NewFriendsActivity activity) {
        return activity.gson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initContentView();
        bindListeners();
    }

    private void initContentView() {
        String userId = MqHelper.getUserId();
        long unRead = MessageDB.getFriendsMessageUnRead(userId);
        // With no unread friend messages no request is made; the list is hidden and the empty view
        // shown.
        if (unRead == 0) {
            friendsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Requests exactly as many fans as there are unread messages, from the start. For
            // example, 3 unread sends size "3" and offset "0".
            loadFans(unRead, userId);
        }
    }

    private void bindListeners() {
        footerView.setOnClickListener(new NewFriendsSearchClickListener(this));
        friendsList.setOnItemClickListener(new NewFriendsItemClickListener(this));
        emptyView.setOnClickListener(new NewFriendsEmptyClickListener(this));
    }

    private void initViews() {
        mTitleBar.setTitle(R.string.friends_message);

        footerView = getLayoutInflater().inflate(R.layout.item_find_friend, null);

        friendsList = (MqSuperListview)findViewById(R.id.listview);
        // The footer is added before setAdapter, which older ListView versions require.
        friendsList.getList().addFooterView(footerView);

        friendAdapter = new FriendAdapter(this, friends);
        friendsList.setAdapter(friendAdapter);

        emptyView = (LinearLayout)findViewById(R.id.emptyView);
        // Hidden until initContentView decides between list and empty view.
        emptyView.setVisibility(View.GONE);
        titleText = (TextView)findViewById(R.id.titleTV);
        unusedView = findViewById(R.id.topView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friends;
    }


    /**
     * Opens MyFriendsActivity for the current user, with index 1 passed inside a bundle extra.
     */
    private void openMyFriends() {
        Intent friendsIntent = new Intent(this, MyFriendsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(MyFriendsActivity.MyFriendsActivity_Index, 1);
        bundle.putString(MyFriendsActivity.MyFriendsActivity_Userid, MqHelper.getUserId());
        friendsIntent.putExtra(MyFriendsActivity.MyFriendsActivity_Bundle, bundle);
        startActivity(friendsIntent);
    }

    private void loadFans(long size, String userId) {
        Map<String, String> args = new HashMap<>();
        args.put("size", size + "");
        args.put("offset", "0");
        FansNet.getInstance().getFans(args, new NewFriendsLoadCallBack(this), userId);
    }

    /**
     * 返回键关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through finish(), so the read-marking there always runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Friend messages are marked read before the screen closes, on every path that calls
        // finish().
        MessageDB.refresFriendsUnReadToRead(MqHelper.getUserId());
        super.finish();
    }
}
