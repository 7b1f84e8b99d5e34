/*
 * Pager adapter that builds its pages from a list of TabInfo records. addTab appends a title,
 * fragment class and argument bundle, then notifies the pager. getPageTitle reads the title back,
 * and getItem creates a new fragment of the stored class with the stored arguments whenever the
 * pager asks for a position.
 */
package com.garbera.mq.view.adapter.group;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import unnamed.TabInfo;

public class TopicTabAdapter extends FragmentStatePagerAdapter {

	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    private Context context;
    private final ViewPager viewPager;
    
	public TopicTabAdapter(FragmentManager fm, Context cont, ViewPager pager) {
		super(fm);
		context = cont;
		viewPager = pager;
		// The adapter attaches itself to the pager here; tabs added later reach the pager through
		// notifyDataSetChanged in addTab.
		viewPager.setAdapter(this);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		TabInfo info = tabs.get(position);
		return TabInfo.getTag(info);
	}
	
	public void addTab(String title, Class<?> clss, Bundle args){
		TabInfo tab = new TabInfo(title, clss, args);
        tabs.add(tab);
        notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = tabs.get(position);
        return Fragment.instantiate(context, TabInfo.getClazz(info).getName(), TabInfo.getArguments(info));
	}

}
