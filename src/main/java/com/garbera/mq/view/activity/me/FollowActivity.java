/*
 * Shows a paged list of the accounts followed by the user whose id arrives in the launching
 * intent's "userId" extra, ten per request. The first load and scrolling near the end request the
 * current offset and pull-to-refresh requests offset 0; each request hands a FollowListCallBack
 * built with this activity and the offset it asked for. Static accessors let outside code read and
 * change the list view, adapter, user list, offset and refreshing flag, which are private here.
 * Unlike the fans adapter, the follow adapter also receives the user id. Tapping a row opens
 * HomePageActivity for that user.
 */
package com.garbera.mq.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.net.FollowNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.me.FollowAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.FollowListCallBack;
import unnamed.FollowBackClickListener;

public class FollowActivity extends BaseActivity implements OnRefreshListener, OnItemClickListener, OnMoreListener {
	private static final String logTag = LogUtils.makeLogTag(FollowActivity.class);
	private MqSuperListview listView;
	private FollowAdapter adapter;
	private ArrayList<User> users = new ArrayList<User>();
	private boolean refreshing = false;
	private int offset = 0;
	private String userId;
	/**
	 * Static accessors reach the private fields of a given instance for code outside this class.
	 */
	public static FollowAdapter getAdapter(FollowActivity activity) {
		return activity.adapter;
	}

	public static MqSuperListview getListView(FollowActivity activity) {
		return activity.listView;
	}

	public static int getOffset(FollowActivity activity) {
		return activity.offset;
	}

	public static ArrayList<User> getUsers(FollowActivity activity) {
		return activity.users;
	}

	public static void setOffset(FollowActivity activity, int value) {
		activity.offset = value;
	}

	public static void setRefreshing(FollowActivity activity, boolean value) {
		activity.refreshing = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow);
		findViewById(R.id.backIcon).setOnClickListener(new FollowBackClickListener(this, null));
		// The user id is read before the adapter and first load because both use it.
		userId = getIntent().getExtras().getString("userId");
		adapter = new FollowAdapter(this, 0, users,userId);
		listView = (MqSuperListview) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		listView.setupMoreListener(this, 3);
		listView.setOnItemClickListener(this);
		listView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
		loadFollows(offset);
	}

	private void loadFollows(int offset) {
	    Map<String, String> map = new HashMap<String, String>();
		// Each page asks for ten entries starting at the given offset, both sent as strings.
		map.put("size", 10 + "");
		map.put("offset", offset + "");
		FollowNet.getInstance().getFollow(map, createFollowCallBack(offset), userId);	
	}

	/**
	 * The callback keeps the offset of its own request, so a reply can be tied to the page it
	 * answers.
	 */
	private CallBack createFollowCallBack(int offset) {
		return new FollowListCallBack(this,offset);
	}

	@Override
	public void onRefresh() {
		// Refresh clears the flag and reloads from 0, leaving the offset field for the callback to
		// update.
		refreshing = false;
		loadFollows(0);
	}

	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		// Paging is skipped while refreshing is set; besides onRefresh, only setRefreshing changes
		// it.
		if (!refreshing) {
			loadFollows(offset);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Any exception while building or starting the intent, such as a position outside users,
		// is logged and the tap is ignored.
		try {
			Intent intent = new Intent(this,HomePageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", users.get(position).get_id());
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (Exception e) {
			LogUtils.LOGE(logTag, e.toString());
		}
		
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics page start and session resume pair with the end and pause calls in
		// onPause.
		MobclickAgent.onPageStart("FollowActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FollowActivity");
		MobclickAgent.onPause(this);
	}
}
