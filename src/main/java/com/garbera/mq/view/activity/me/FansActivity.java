/*
 * Shows a paged list of fans for the user whose id arrives in the launching intent's "userId"
 * extra, loading ten per request. The first load and scrolling near the end request the current
 * offset, while pull-to-refresh requests offset 0; each request hands a FansListCallBack built
 * with this activity and the offset it asked for. Static accessors let outside code read and
 * change the list view, adapter, user list, offset and refreshing flag, which are private here.
 * Tapping a row opens HomePageActivity for that user, and page tracking is paired with resume and
 * pause.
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
import com.garbera.mq.data.net.FansNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.me.FansAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.FansListCallBack;
import unnamed.FansBackClickListener;

public class FansActivity extends BaseActivity implements OnRefreshListener, OnItemClickListener, OnMoreListener {
	private static final String logTag = LogUtils.makeLogTag(FansActivity.class);
	private MqSuperListview listView;
	private FansAdapter adapter;
	private ArrayList<User> users = new ArrayList<User>();
	private boolean refreshing = false;
	private int offset = 0;
	private String userId;
	/**
	 * Static accessors reach the private fields of a given instance for code outside this class.
	 */
	public static FansAdapter getAdapter(FansActivity activity) {
		return activity.adapter;
	}

	public static MqSuperListview getListView(FansActivity activity) {
		return activity.listView;
	}

	public static int getOffset(FansActivity activity) {
		return activity.offset;
	}

	public static ArrayList<User> getUsers(FansActivity activity) {
		return activity.users;
	}

	public static void setOffset(FansActivity activity, int value) {
		activity.offset = value;
	}

	public static void setRefreshing(FansActivity activity, boolean value) {
		activity.refreshing = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fans);
		findViewById(R.id.backIcon).setOnClickListener(new FansBackClickListener(this, null));
		// The user id is read before the first load because every request sends it.
		userId = getIntent().getExtras().getString("userId");
		adapter = new FansAdapter(this, 0, users);
		listView = (MqSuperListview) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		listView.setupMoreListener(this, 3);
		listView.setOnItemClickListener(this);
		listView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
		loadFans(offset);
	}

	private void loadFans(int offset) {
	    Map<String, String> map = new HashMap<String, String>();
		// Each page asks for ten users starting at the given offset, both sent as strings.
		map.put("size", 10 + "");
		map.put("offset", offset + "");
		FansNet.getInstance().getFans(map, createFansCallBack(offset), userId);	
	}

	/**
	 * The callback keeps the offset of its own request, so a reply can be tied to the page it
	 * answers.
	 */
	private CallBack createFansCallBack(int offset) {
		return new FansListCallBack(this,offset);
	}

	@Override
	public void onRefresh() {
		// Refresh clears the flag and reloads from 0, leaving the offset field for the callback to
		// update.
		refreshing = false;
		loadFans(0);
	}

	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		// Paging is skipped while refreshing is set; besides onRefresh, only setRefreshing changes
		// it.
		if (!refreshing) {
			loadFans(offset);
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
		MobclickAgent.onPageStart("FansActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FansActivity");
		MobclickAgent.onPause(this);
	}
}
