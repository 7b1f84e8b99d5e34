package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.me.WeightAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import unnamed.WeightCancelListener;
import unnamed.WeightDateComparator;
import unnamed.WeightItemClickListener;

public class WeightListActivity extends BaseActivity implements
		OnRefreshListener {
	private MqSuperListview weightListView;
	private ArrayList<MyWeight> weights;
	private WeightAdapter weightAdapter;

	public ArrayList<MyWeight> getWeights() {
		return weights;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_weight_list);
		findViewById(R.id.top_title).setVisibility(View.GONE);

		// Weights are read only when an intent is present. Otherwise the field stays null until
		// the check below.
		if (getIntent() != null) {
			weights = loadWeights();
		}

		// An empty list lets the sort and adapter below run when nothing was loaded.
		if (weights == null) {
			weights = new ArrayList<MyWeight>();
		}

		// Sorted before the adapter is created, so rows appear in comparator order.
		Collections.sort(weights, new WeightDateComparator(this));

		findViewById(R.id.tv_back).setOnClickListener(
				new WeightCancelListener(this));

		weightListView = (MqSuperListview) findViewById(R.id.listview);
		weightAdapter = new WeightAdapter(this, weights);
		weightListView.setAdapter(weightAdapter);
		weightListView.setRefreshListener(this);
		weightListView.setOnItemClickListener(new WeightItemClickListener(this));

		weightListView.setBackgroundColor(getResources().getColor(
				R.color.ktv_bg_gray));
		weightListView.setRefreshingColor(android.R.color.holo_orange_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_red_light);
		weightAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		if (weights == null) {
			weights = new ArrayList<MyWeight>();
		}
		weightAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("WeightListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WeightListActivity");
		MobclickAgent.onPause(this);
	}

	// Keeps only the most recently updated weight record of each day
	private ArrayList<MyWeight> loadWeights() {
		ArrayList<MyWeight> weights = WeightDB.getMyWeights(MqHelper
				.getUserId());
		String dateStr = null;
		HashMap<String, MyWeight> weightHashMap = new HashMap<String, MyWeight>();
		if (weights != null && !weights.isEmpty()) {
			for (int i = 0; i < weights.size(); i++) {
				MyWeight temp = weights.get(i);
				// Records without a weight are skipped for the per-day check but remain in the
				// returned list.
				if (temp == null || temp.getWeight() == null) {
					continue;
				}
				Date date = temp.getCreated_at();
				SimpleDateFormat df = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
				// Days are keyed by the GMT+8 calendar date, so a record created at 20:00 UTC
				// falls under the next day's key.
				df.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
				dateStr = df.format(date);
				if (dateStr == null) {
					continue;
				}
				// The first 10 characters of the formatted string are the yyyy-MM-dd part.
				String newDate = dateStr.substring(0, 10);
				MyWeight mapTemp = null;
				if (weightHashMap.containsKey(newDate)) {
					mapTemp = weightHashMap.get(newDate);
					if (mapTemp != null) {
						if (mapTemp.getUpdate_at() != null
								&& temp.getUpdate_at() != null) {
							// If the stored record was updated later, the current one is dropped.
							// On equal times the stored one is dropped and the current one becomes
							// the day's entry.
							if (mapTemp.getUpdate_at().compareTo(
									temp.getUpdate_at()) > 0) {
								weights.remove(temp);
								i--;
								continue;
							} else {
								weights.remove(mapTemp);
								i--;
							}
						} else {
							// If either update time is null, the record seen earlier is dropped in
							// favour of the current one.
							weights.remove(mapTemp);
							i--;
						}
					}
				}
				weightHashMap.put(newDate, temp);
			}
		}

		return weights;
	}
}
