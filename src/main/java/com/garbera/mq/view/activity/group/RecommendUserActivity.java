/*
 * Lists the users recommended for a group, fetched through GroupNet with the group id from the
 * intent. Static accessors hand the list, adapter, list view and retry layout to external listener
 * and callback classes, which fill the data and handle taps, pull-to-refresh and retry. The
 * activity is registered on EventBus between onCreate and onDestroy, and each follow event updates
 * the fan count and follow state of the entry at currentPosition, set through setCurrentPosition.
 */
package com.garbera.mq.view.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.data.net.GroupNet;
import com.garbera.mq.event.UserFollowEvent;
import com.garbera.mq.view.adapter.group.RecommendUserAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.RecommendUserCallBack;
import unnamed.RecommendUserRetryClickListener;
import unnamed.RecommendUserItemClickListener;
import unnamed.RecommendUserRefreshListener;

public class RecommendUserActivity extends BaseActivityR{

	/**
	 * Follow states stored on RecommendUser; onEventMainThread writes ALREADY_FOLLOW or UNFOLLOW.
	 */
	public static final int FOLLOW = 1;
	public static final int ALREADY_FOLLOW = 2;
	public static final int UNFOLLOW = 0;
	
	private MqSuperListview userListView;
	private RecommendUserAdapter adapter;
	/**
	 * Backing list shared with the adapter and changed in place, so notifyDataSetChanged makes
	 * edits visible.
	 */
	private ArrayList<RecommendUser> recommendUsers = new ArrayList<RecommendUser>();
	private String groupId;
	private LinearLayout retryLayout;
	/**
	 * Index of the entry that the next UserFollowEvent updates; 0 until set.
	 */
	private int currentPosition;

	/**
	 * Returns the position it stores so the call can be used inside an expression.
	 */
	public static int setCurrentPosition(RecommendUserActivity ruaActivity, int position) {
		ruaActivity.currentPosition = position;
		return position;
	}

	public static ArrayList getRecommendUsers(RecommendUserActivity ruaActivity) {
		return ruaActivity.recommendUsers;
	}

	public static LinearLayout getRetryLayout(RecommendUserActivity ruaActivity) {
		return ruaActivity.retryLayout;
	}

	public static MqSuperListview getUserListView(RecommendUserActivity ruaActivity) {
		return ruaActivity.userListView;
	}

	public static RecommendUserAdapter getAdapter(RecommendUserActivity ruaActivity) {
		return ruaActivity.adapter;
	}

	@Override
	public int getLayoutId() {
		return R.layout.recommend_user_activity;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		initViews();
		// initViews runs first so the list view and adapter exist before the request starts.
		readIntentAndLoad();
		initContentView();
	}
	
	private void initContentView(){
		userListView.setOnItemClickListener(new RecommendUserItemClickListener(this));
		userListView.setRefreshListener(new RecommendUserRefreshListener(this));
		retryLayout.setOnClickListener(new RecommendUserRetryClickListener(this));
	}
	
	private void readIntentAndLoad(){
		groupId = getIntent().getStringExtra("group_id");
		getRecommendUser();
	}
	
	private void initViews(){
		mTitleBar.setTitle("推荐用户");
		retryLayout = (LinearLayout) findViewById(R.id.lay_error);
		userListView = (MqSuperListview) findViewById(R.id.recommend_user_listview);
		adapter = new RecommendUserAdapter(this, 0, recommendUsers);
		userListView.setAdapter(adapter);
		userListView.setRefreshingColor(android.R.color.holo_orange_light, 
				android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
	}
	
	public static void enterActivity(Activity activity, String groupId){
		Intent i = new Intent(activity, RecommendUserActivity.class);
		i.putExtra("group_id", groupId);
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.anim_enter_right_left, R.anim.push_left_out);
	}
	
	public void getRecommendUser(){
		GroupNet.getInstance().getGroupRecommendUser(groupId, new RecommendUserCallBack(this));
	}
	
	public void onEventMainThread(UserFollowEvent event){
		if(event != null){
			// Type 0 counts as a follow: fans go from 10 to 11 and the state becomes
			// ALREADY_FOLLOW; any other type lowers fans by one and sets UNFOLLOW.
			int total = recommendUsers.get(currentPosition).getFans();
			if(event.getType() == 0){
				recommendUsers.get(currentPosition).setFans(total + 1);
				recommendUsers.get(currentPosition).setIsFollow(ALREADY_FOLLOW);
			}else{
				recommendUsers.get(currentPosition).setFans(total - 1);
				recommendUsers.get(currentPosition).setIsFollow(UNFOLLOW);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus stops delivering to this activity
		// once it is destroyed.
		EventBus.getDefault().unregister(this);
	}
	
}
