/*
 * Shows a paged, pull-to-refresh list of recommended apps, and tapping an item opens that app's
 * store page. loadApps requests ten items at the current offset and hands the reply to
 * recommendCallBack, which reaches offset, adapter and appList through the static helpers. Refresh
 * resets offset to zero before loading, while load-more reloads at whatever offset is current. An
 * item tap also sends a request to each of the item's ad tracking URLs.
 */
package com.garbera.mq.view.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.AdUrls;
import com.garbera.mq.data.model.AppRecommend;
import com.garbera.mq.data.net.AppRecommendNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.InfoUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppRecommendAdapter;
import unnamed.AppRecommendCallBack;
import unnamed.CloseClickListener;

/**
 * app推荐列表页
 */
public class AppRecommendActivity extends BaseActivity implements
		OnRefreshListener, AdapterView.OnItemClickListener, OnMoreListener {

	private MqSuperListview listView;
	private AppRecommendAdapter adapter;
	private ArrayList<AppRecommend> appList;
	private boolean isLoading = false;
	private int offset = 0;
	private CallBack recommendCallBack=new AppRecommendCallBack(this);
	/**
	 * These static helpers let the callback object, a separate class, read and set offset and
	 * reach the list and adapter.
	 */
	public static void setOffset(AppRecommendActivity activity, int value) {
		activity.offset = value;
	}

	public static AppRecommendAdapter getAdapter(AppRecommendActivity activity) {
		return activity.adapter;
	}

	public static ArrayList<AppRecommend> getAppList(AppRecommendActivity activity) {
		return activity.appList;
	}

	public static int getOffset(AppRecommendActivity activity) {
		return activity.offset;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_recommend_activity_layout);
		findViewById(R.id.about_garbera_return).setOnClickListener(new CloseClickListener(this, 0));
		listView = (MqSuperListview) findViewById(R.id.fra_list_srlistview);
		adapter = new AppRecommendAdapter(AppRecommendActivity.this,
				AppRecommendActivity.this, null);
		listView.setAdapter(adapter);
		listView.setRefreshListener(this);
		listView.setupMoreListener(this, 3);
		listView.setOnItemClickListener(this);
		listView.setRefreshingColor(android.R.color.holo_orange_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_red_light);
		appList = new ArrayList<AppRecommend>();
		// The first request goes out with offset 0, the field's initial value.
		loadApps();
	}

	private void loadApps() {
		Map<String, String> map = new HashMap<String, String>();
		// Parameters are sent as strings, so with offset 20 the map holds size "10" and offset
		// "20".
		map.put("size", 10 + "");
		map.put("offset", offset + "");
		AppRecommendNet.getInstance().getAppRecommend( map, recommendCallBack);

	}

	/**
	 * 点击条目跳转到相应的app应用商店
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (appList == null)
			return;
		// Positions outside 0 to size minus 1 are ignored, so such a tap opens nothing.
		if (arg2 >= 0 && arg2 < appList.size()) {// 点击位置合法
			Intent it = new Intent();
			it.setAction(Intent.ACTION_VIEW);
			Uri data = Uri.parse(appList.get(arg2).getAppStoreUrl());
			it.setData(data);
			startActivity(it);

			// After the store page opens, each ad URL gets one request to count the click. A null
			// or empty array skips counting.
			AdUrls[] adUrls = appList.get(arg2).getAdUrls();
			if (adUrls == null || adUrls.length <= 0)
				return;
			for (AdUrls adUrl : adUrls) {// 统计点击次数
				String macAddress = InfoUtils.getMacAddress(this);
				// When no MAC address is available, the device UUID from InfoUtils is sent
				// instead, so each report carries an identifier.
				if (macAddress == null || macAddress.length() == 0) {
					macAddress = InfoUtils.getUUID(this);
				}

				// The query is appended directly to the ad URL, giving
				// url?mac=<id>&&channel=garbera.
				String url = adUrl.getUrl() + "?mac=" + macAddress
						+ "&&channel=" + "garbera";
				AppRecommendNet.getInstance().getAppRecommendAdurls( url);
			}
		}
	}

	// 上拉加载更多
	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore,
			int currentItemPos) {
		loadApps();
	}

	// 刷新
	@Override
	public void onRefresh() {
		// Offset is reset before loading so that a refresh fetches the first page again.
		offset=0;
		loadApps();
	}
}
