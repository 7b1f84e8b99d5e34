/*
 * Shows a pager of three MyWeightFragment tabs for the last 7, 30 and 90 days, each receiving its
 * span as the int argument day. onCreate wires the back and record buttons to their listeners,
 * sets the title texts and fills the PedometerTabAdapter. It binds the PagerSlidingTabStrip to the
 * pager only after all three tabs are added.
 */
package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.Pedometer.PedometerTabAdapter;
import com.garbera.mq.view.fragment.me.MyWeightFragment;
import com.garbera.mq.widget.CustomViewPager;
import com.astuetz.PagerSlidingTabStrip;

import unnamed.PreviewCloseClickListener;
import unnamed.PreviewRecordClickListener;

/**
 * @category 预览体重
 */
@Deprecated
public class MyWeightPreviewActivity extends BaseActivity {

	private CustomViewPager viewPager;
	private PedometerTabAdapter tabAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_weight_preview);
		
		findViewById(R.id.btn_left).setOnClickListener(new PreviewCloseClickListener(this));
		
		TextView title = (TextView) findViewById(R.id.text);
		title.setText("我的体重");
		
		TextView btnFeedback = (TextView) findViewById(R.id.tv_record);
		btnFeedback.setText("记体重");
		btnFeedback.setOnClickListener(new PreviewRecordClickListener(this));
        
		viewPager = (CustomViewPager)findViewById(R.id.viewpager);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        tabs.setBackgroundColor(getResources().getColor(R.color.tab_first));
		tabAdapter = new PedometerTabAdapter(getSupportFragmentManager(), this, viewPager);

		// The second tab title comes from the string resource pedometer_30; the other two titles
		// are literal text.
		Bundle d0 = new Bundle();
		d0.putInt("day", 7);
		tabAdapter.addTab("最近7天", MyWeightFragment.class, d0);
		String tab30 =  getString(R.string.pedometer_30);
		Bundle d1 = new Bundle();
		d1.putInt("day", 30);
		tabAdapter.addTab(tab30, MyWeightFragment.class, d1);
		Bundle d2 = new Bundle();
		d2.putInt("day", 90);
		tabAdapter.addTab("最近3个月", MyWeightFragment.class, d2);
		tabs.setViewPager(viewPager);
		tabs.setTextSize(16);
		tabs.setTextColorResource(R.color.gray_tag_text);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
