/*
 * Shows the sports inside one category, whose id and title come from the "sportid" and "sportname"
 * extras. Data is fetched in pages of 10, with pull-to-refresh and load-more on the list. Each
 * request includes the user's latest weight. Each request gets its own
 * SportsCategoryDetailCallBack carrying the offset it asked for. The loading flag is read here to
 * block load-more, cleared on refresh and otherwise set from outside through setLoading.
 */
package com.garbera.mq.view.activity.discover.sports;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.model.SportNet;
import com.garbera.mq.data.net.SportsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.discover.sports.SportsCalorieAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.SportsCategoryDetailItemClickListener;
import unnamed.SportsCategoryDetailCallBack;

public class SportsCategoryDetailActivity extends BaseActivity implements OnRefreshListener,
		OnClickListener, OnMoreListener {

	private String sportId;
	private SportsCalorieAdapter adapter;
	private ArrayList<SportNet> sports = new ArrayList<SportNet>();
	private int pageSize = 10;
	/**
	 * Nothing in this class sets this to true. Only setLoading, called from outside, can, and
	 * onRefresh resets it.
	 */
	private boolean loading = false;
	private MqSuperListview listView;
	private TextView titleView;
	private String sportName;

	public static SportsCalorieAdapter getAdapter(SportsCategoryDetailActivity activity) {
		return activity.adapter;
	}

	public static ArrayList<SportNet> getSports(SportsCategoryDetailActivity activity) {
		return activity.sports;
	}

	/**
	 * Returns the value just stored so callers can use the assignment inline.
	 */
	public static boolean setLoading(SportsCategoryDetailActivity activity, boolean value) {
		activity.loading = value;
		return value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_category_detail);
		// initList must run first: initData starts the first load, and its callback needs the
		// adapter.
		initList();
		initData();

	}

	private void initData() {
		sportId = getIntent().getStringExtra("sportid");
		sportName = getIntent().getStringExtra("sportname");
		findViewById(R.id.back).setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.title_text);
		titleView.setText(sportName);
		// The first page uses offset 0 and size 10.
		loadSports(0,pageSize);
	}

	private void initList() {
		listView = (MqSuperListview)findViewById(R.id.sport_list_view);
		adapter = new SportsCalorieAdapter(this, 0, sports);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SportsCategoryDetailItemClickListener(SportsCategoryDetailActivity.this));
		listView.setRefreshListener(this);
		listView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
				android.R.color.holo_green_light, android.R.color.holo_red_light);
		listView.setupMoreListener(this, 4);
	}

	private void loadSports(int offset, int size){
		Map<String, String> map = new HashMap<String, String>();
		map.put("size", "" + size);
		map.put("offset", "" + offset);
		// A logged-in user with a stored user record sends their own weight with "Kg" appended,
		// e.g. 62.5 becomes "62.5Kg". Everyone else sends "50.0Kg".
		if(MqHelper.hasToken() && MqHelper.hasUser() ){
			map.put("lastestWeight", UserDB.getById(MqHelper.getUserId()).getWeight()+ "Kg");
		}else{
			map.put("lastestWeight", "50.0Kg");
		}

		SportsNet.getInstance().getSportsCategoriesSports(sportId, map, createCallBack(offset));

	}

	@Override
	public void onMoreAsked(int arg0, int arg1, int arg2) {
		// The next offset is the number of items already held, e.g. 20 loaded items request offset
		// 20, size 10.
		if (loading) return;
		loadSports(sports.size(),pageSize);
	}

	@Override
	public void onRefresh() {
		// Clearing the flag first keeps a refresh from leaving load-more blocked. The reload
		// restarts at offset 0.
		loading = false;
		loadSports(0,pageSize);
	}

	private CallBack createCallBack(int offset) {
		// A new callback per request keeps each response tied to the offset it was fetched with.
		return new SportsCategoryDetailCallBack(SportsCategoryDetailActivity.this,offset);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SportsCategoryDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SportsCategoryDetailActivity");
		MobclickAgent.onPause(this);
	}
}
