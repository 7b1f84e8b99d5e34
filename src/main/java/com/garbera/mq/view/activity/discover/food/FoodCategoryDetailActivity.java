/*
 * A paged list of the foods in one category, fetched by the category id from the intent and shown
 * by FoodCalorieAdapter over the foods list. The first load, load-more and pull-to-refresh all go
 * through requestFoods, which uses the current list size as the offset and pages of 10. Each
 * request gets its own FoodCategoryPageCallBack carrying that offset, and it reaches back into the
 * activity through the static accessors. loadingMore gates onMoreAsked; only onRefresh and
 * setLoadingMore write it.
 */
package com.garbera.mq.view.activity.discover.food;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.FoodNet;
import com.garbera.mq.data.net.FoodsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.discover.food.FoodCalorieAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.FoodCategoryItemClickListener;
import unnamed.FoodCategoryPageCallBack;

public class FoodCategoryDetailActivity extends BaseActivity 
implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener, OnMoreListener{
	private TextView titleText;
	private MqSuperListview listView;
	private FoodCalorieAdapter adapter;
	/**
	 * The adapter holds this same list instance, so changes here appear in the list view once the
	 * adapter is notified.
	 */
	private ArrayList<FoodNet> foods=new ArrayList<FoodNet>();
	private int pageSize=10;
	private int offset=0;
	private String categoryName;
	private String categoryId;
	private boolean loadingMore =false;

	// Static accessors used by the listener and callback classes
	public static ArrayList getFoods(FoodCategoryDetailActivity activity) {
		return activity.foods;
	}

	public static boolean setLoadingMore(FoodCategoryDetailActivity activity, boolean loadingMore) {
		activity.loadingMore = loadingMore;
		return loadingMore;
	}

	public static MqSuperListview getFoodListView(FoodCategoryDetailActivity activity) {
		return activity.listView;
	}

	public static FoodCalorieAdapter getFoodAdapter(FoodCategoryDetailActivity activity) {
		return activity.adapter;
	}

	public static FoodCalorieAdapter getAdapter(FoodCategoryDetailActivity activity) {
		return activity.adapter;
	}

	public static MqSuperListview getListView(FoodCategoryDetailActivity activity) {
		return activity.listView;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_category_detail);
		initListView();
		readIntentAndLoad();
	}
	
	private void readIntentAndLoad(){
		categoryId = getIntent().getStringExtra("categoryid");
		categoryName = getIntent().getStringExtra("categoryname");
		findViewById(R.id.imageBack).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.food_category_detail_title);
		titleText.setText(categoryName);
		// The first call sees an empty list, so it requests offset 0 with size 10.
		requestFoods(foods.size(),pageSize);
	}

	private void initListView(){
		listView = (MqSuperListview) findViewById(R.id.food_category_foods);
		
		// Built over the shared foods list, so appended items appear once the adapter is notified.
		adapter = new FoodCalorieAdapter(this, 0, foods);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new FoodCategoryItemClickListener(this));
		
		listView.setRefreshListener(this);
		listView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
				android.R.color.holo_green_light, android.R.color.holo_red_light);

		listView.setupMoreListener(this, 4);		
	}

	private void requestFoods(int offset, int pageSize) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("size", pageSize + "");
		params.put("offset", offset + "");
		FoodsNet.getInstance().getFoodCategoriesFoods(categoryId, params,createFoodCallBack(offset));
	}	
	
	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore,
			int currentItemPos) {
		if(!loadingMore){
			// After two full pages, foods.size() is 20, so the next request asks for offset 20 and
			// size 10.
			requestFoods(foods.size(),pageSize);
		}
	}
	
	@Override
	public void onRefresh() {
		// Clears the gate and the held items, then re-reads the intent and requests from foods.size().
		loadingMore = false;
		foods.clear();
		// Notifying right after the clear keeps the adapter in step with the now-empty list until
		// new rows arrive.
		adapter.notifyDataSetChanged();
		readIntentAndLoad();
	}
	
	private CallBack createFoodCallBack(int offset){
		// The offset is captured per request, so the callback knows which page each reply answers.
		return new FoodCategoryPageCallBack(this,offset);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imageBack:
			finish();
			break;
		default:
			break;
		}		
	}	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		//友盟添加统计代码
		MobclickAgent.onPageStart("FoodCategoryDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//友盟添加统计代码
		MobclickAgent.onPageEnd("FoodCategoryDetailActivity");
		MobclickAgent.onPause(this);
	}
	
}
