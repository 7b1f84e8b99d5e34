/*
 * Shows a statistics screen of three fragments in a ViewPager, switched by a three-tab title bar.
 * initContentView sets up the title bar and its labels, creates the fragments, attaches a click
 * listener object to each tab, then gives the pager an adapter backed by the fragments list and a
 * page change listener. The tabBar and viewPager fields are public.
 */
package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBarTab;
import com.garbera.mq.view.fragment.me.AllWeiduFragment;
import com.garbera.mq.view.fragment.me.AllWeightFragment;
import com.garbera.mq.view.fragment.me.HeatStatisticsFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyStatisticsFirstTabClickListener;
import unnamed.MyStatisticsSecondTabClickListener;
import unnamed.MyStatisticsThirdTabClickListener;
import unnamed.MyStatisticsPageChangeListener;

public class MyStatisticsActivity extends BaseActivityR{
	/**
	 * Pages in order are heat statistics, weight, then AllWeiduFragment; the adapter reads this
	 * list for both count and items.
	 */
	List<Fragment> fragments;
	public ViewPager viewPager;
	public TitleBarTab tabBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_statistics;
	}

	LinearLayout container;
	private void initContentView() {
		container = (LinearLayout) findViewById(R.id.my_statistics_content);
		mTitleBar.setCustomTitleBar(R.layout.titlebar_twotab);
		tabBar = new TitleBarTab(mActivity);
		tabBar.setTab1Text("热量");
		tabBar.setTab2Text("体重");
		tabBar.setTab3Text("围度");
		// This must run before the adapter is set, because getCount reads fragments and would fail
		// on a null list.
		initFragments();

		tabBar.setOnClickListenerTab1(new MyStatisticsFirstTabClickListener(this));
		tabBar.setOnClickListenerTab2(new MyStatisticsSecondTabClickListener(this));
		tabBar.setOnClickListenerTab3(new MyStatisticsThirdTabClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
		viewPager.addOnPageChangeListener(new MyStatisticsPageChangeListener(this));
	}

	private void initFragments() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new HeatStatisticsFragment());
		fragments.add(new AllWeightFragment());
		fragments.add(new AllWeiduFragment());
	}

	/**
	 * Serves the prebuilt fragments by position. FragmentPagerAdapter calls getItem only when the
	 * fragment manager holds no fragment for that slot yet, so each instance here is used once for
	 * its page.
	 */
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}


		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

	}

}
