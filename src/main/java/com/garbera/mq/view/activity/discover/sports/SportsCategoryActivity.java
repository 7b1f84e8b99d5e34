/*
 * Lists sport categories fetched once from the network when the screen is created. The request
 * asks for one page of 20 starting at offset 0. Results go to a SportsCategoryCallBack built with
 * this activity. getSports and getAdapter expose the list and its adapter. Tapping the search row
 * opens SportsSearchActivity, tapping back closes the screen, and list item taps go to a separate
 * listener.
 */
package com.garbera.mq.view.activity.discover.sports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.SportNet;
import com.garbera.mq.data.net.SportsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.discover.sports.SportsCategoryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SportsCategoryItemClickListener;
import unnamed.SportsCategoryCallBack;

public class SportsCategoryActivity extends BaseActivity implements OnClickListener{

	private LinearLayout searchButton;
	private ListView listView;
	/**
	 * This list instance is handed to the adapter in initViews and exposed through getSports.
	 */
	private List<SportNet> sports = new ArrayList<SportNet>();
	private SportsCategoryAdapter adapter;
	/**
	 * Neither value changes in this class, so the single request always asks for "20" items from
	 * "0".
	 */
	private int pageSize = 20;
	private int offset = 0;
	/**
	 * Built at field initialization, so the callback exists before onCreate sends the request.
	 */
	private CallBack callBack = new SportsCategoryCallBack(this);

	public static SportsCategoryAdapter getAdapter(SportsCategoryActivity activity) {
		return activity.adapter;
	}

	public static List<SportNet> getSports(SportsCategoryActivity activity) {
		return activity.sports;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_category);
		// Views and the adapter are created before the request goes out, so a callback already has
		// an adapter to reach.
		initViews();
		loadCategories();
	}

	private void initViews() {
		searchButton = (LinearLayout)findViewById(R.id.search_layout);
		searchButton.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		listView = (ListView)findViewById(R.id.sports_list_view);
		adapter = new SportsCategoryAdapter(this,sports);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SportsCategoryItemClickListener(SportsCategoryActivity.this));
	
	}

	private void loadCategories() {
		Map<String ,String> map = new HashMap<String, String>();
		// Both values are sent as strings, here "20" and "0".
		map.put("size", "" + pageSize);
		map.put("offset", "" + offset);
		SportsNet.getInstance().getSportsCategories(map, callBack);
	}

	
	@Override
	public void onClick(View v) {
		// Back and the search row both route here by view id. Other ids are ignored.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.search_layout:
			Intent intent = new Intent();
			intent.setClass(SportsCategoryActivity.this, SportsSearchActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SportsCategoryActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SportsCategoryActivity");
		MobclickAgent.onPause(this);
	}

}
