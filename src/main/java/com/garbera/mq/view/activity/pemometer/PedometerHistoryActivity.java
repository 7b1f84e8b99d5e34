/*
 * Shows pedometer history in a swipeable pager with a tab strip. The header click is handed to a
 * PedometerHistoryBackListener. The adapter gets three tabs, titled from the week, month and total
 * string resources. Each tab is the same HistoryPedometerFragment class, told apart only by the
 * integer under the key "HistoryType" in its arguments bundle.
 */
package com.garbera.mq.view.activity.pemometer;

import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.Pedometer.PedometerTabAdapter;
import com.garbera.mq.view.fragment.pedometer.HistoryPedometerFragment;
import com.garbera.mq.widget.CustomViewPager;
import com.astuetz.PagerSlidingTabStrip;

import unnamed.PedometerHistoryBackListener;

public class PedometerHistoryActivity extends BaseActivity {
	private CustomViewPager viewPager;
	private PedometerTabAdapter tabAdapter;
	
	private View backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pedometer_history_activity);
		
		//init views
		
		backButton = this.findViewById(R.id.header_layout);
		backButton.setOnClickListener(new PedometerHistoryBackListener(this));
		
		viewPager = (CustomViewPager) this.findViewById(R.id.container);
		PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tabs);
		
		// The adapter is given the fragment manager, this activity and the pager, so addTab can
		// add pages to that pager.
		tabAdapter = new PedometerTabAdapter(getSupportFragmentManager(), this, viewPager);
		
		String week = getString(R.string.pedometer_week);
		Bundle weekArgs=new Bundle();
		weekArgs.putInt("HistoryType", 2);
		// Tabs appear in the order they are added: week, then month, then total.
		tabAdapter.addTab(week,HistoryPedometerFragment.class, weekArgs);

		String month = getString(R.string.pedometer_month);
		Bundle monthArgs=new Bundle();
		monthArgs.putInt("HistoryType", 3);
		tabAdapter.addTab(month,HistoryPedometerFragment.class, monthArgs);

		//添加所有历史
		String total = getString(R.string.pedometer_total);
		Bundle totalArgs=new Bundle();
		totalArgs.putInt("HistoryType", 4);
		tabAdapter.addTab(total,HistoryPedometerFragment.class, totalArgs);
		
		// The strip is bound only after all three tabs are added, then styled with 16 as the text
		// size and a colour resource.
		pagerSlidingTabStrip.setViewPager(viewPager);
		pagerSlidingTabStrip.setTextSize(16);
		pagerSlidingTabStrip.setTextColorResource(R.color.login_tab_unselect_bg);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
