/*
 * Hosts the mission screen: a pager with three tabs (in progress, done, all) whose titles come
 * from string resources and whose pages the nested TabsAdapter builds on demand. The root view is
 * inflated once and reused when the view is recreated. The receiver for "action_first_mission" is
 * registered along with it and stays registered until onDestroy. A static flag on MainActivity
 * lets other code ask for the third tab to be shown on the next resume.
 */
package com.garbera.mq.view.fragment.mission;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.base.BaseFragment;
import com.astuetz.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import unnamed.FirstMissionReceiver;
import unnamed.MissionFragmentBackClickListener;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import java.util.ArrayList;
import unnamed.MissionTabInfo;
/**
 * 任务主页
 */
public class MissionFragment extends BaseFragment {

	/**
	 * One third of the display width; for example, 1080 px gives 360. It is set in onCreateView
	 * and public so other code can read it.
	 */
	public int mWidth;

	private View rootView;
	public ViewPager mViewPager;
	TabsAdapter tabsAdapter;

	private Bundle extras = new Bundle();
	private BroadcastReceiver firstMissionReceiver = new FirstMissionReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Builds the view only on the first call. Later calls return the cached root, so the tabs
		// and the receiver are set up once per instance.
		if (rootView == null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(firstMissionReceiver, new IntentFilter("action_first_mission"));
			mWidth = MqApplication.getInstance().getDevice().getDisplayWidth() / 3;
			rootView = inflater.inflate(R.layout.mission_main, container, false);
			mViewPager = (ViewPager) rootView.findViewById(R.id.pager);

			PagerSlidingTabStrip mTabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
			// The adapter attaches itself to the pager in its constructor, so each addTab below
			// refreshes the pager straight away.
			tabsAdapter = new TabsAdapter(this, mViewPager);

			rootView.findViewById(R.id.back_mission).setOnClickListener(new MissionFragmentBackClickListener(this));
			
			String title1 = getString(R.string.mission_process);
			tabsAdapter.addTab(title1, ProcessFragment.class, null);
			
			String title2 = getString(R.string.mission_done);
			tabsAdapter.addTab(title2, DoneFragment.class, null);
			
			String title3 = getString(R.string.mission_all);
			tabsAdapter.addTab(title3, AllFragment.class, null);

			// The strip is bound after all three tabs exist, so it reads every title from the
			// adapter.
			mTabStrip.setViewPager(mViewPager);

			mTabStrip.setTextSize(16);
			mTabStrip.setTextColorResource(R.color.green);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// One-shot request: select index 2 (the AllFragment tab), then clear the flag so later
		// resumes keep the tab the user chose.
		if (MainActivity.JUMP) {
			mViewPager.setCurrentItem(2);
			MainActivity.JUMP = false;
		}
		// Umeng page tracking, paired with onPageEnd in onPause under the same simple class name.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	/**
	 * Detaches the cached root from its old parent so the next onCreateView can hand it to a new
	 * container.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that was registered on the first onCreateView.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(firstMissionReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	/**
	 * Pager adapter over an ordered list of tab descriptors. The index in mTabs is the page
	 * position.
	 */
	public static class TabsAdapter extends FragmentPagerAdapter
	{
	    private final Context context;
	    private final ArrayList<MissionTabInfo> mTabs;
	    private final ViewPager pager;

	    public TabsAdapter(Fragment fragment, ViewPager viewpager)
	    {
	        // The child fragment manager nests the tab pages under the hosting fragment rather
	        // than under the activity.
	        super(fragment.getChildFragmentManager());
	        mTabs = new ArrayList<MissionTabInfo>();
	        context = fragment.getActivity();
	        pager = viewpager;
	        pager.setAdapter(this);
	    }

	    @Override
	    public CharSequence getPageTitle(int position)
	    {
	        return MissionTabInfo.getTag(mTabs.get(position));
	    }

	    public void addTab(String tag, Class<?> class1, Bundle args)
	    {
	        MissionTabInfo tabinfo2 = new MissionTabInfo(tag, class1, args);
	        mTabs.add(tabinfo2);
	        // Tabs appear in the order they are added. notifyDataSetChanged lets the
	        // already-attached pager see the new count.
	        notifyDataSetChanged();
	    }

	    @Override
	    public int getCount()
	    {
	        return mTabs.size();
	    }

	    @Override
	    public Fragment getItem(int position)
	    {
	        MissionTabInfo tabinfo2 = mTabs.get(position);
	        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
	        // It instantiates the stored class by name with the stored arguments, which are null
	        // for all three tabs here.
	        return Fragment.instantiate(context, MissionTabInfo.getFragmentClass(tabinfo2).getName(), MissionTabInfo.getArgs(tabinfo2));
	    }
	}
}
