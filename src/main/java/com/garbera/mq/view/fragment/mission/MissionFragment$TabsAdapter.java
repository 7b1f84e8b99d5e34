package com.garbera.mq.view.fragment.mission;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import unnamed.TabInfo2;

/**
 * Pager adapter over a growing list of tabs. Each tab fragment is created from its class name and
 * arguments.
 */
public class MissionFragment$TabsAdapter extends FragmentPagerAdapter
{
    private final Context context;
    private final ArrayList<TabInfo2> mTabs;
    private final ViewPager pager;

    public MissionFragment$TabsAdapter(Fragment fragment, ViewPager viewpager)
    {
        // The child manager nests the tab fragments inside the hosting fragment.
        super(fragment.getChildFragmentManager());
        mTabs = new ArrayList<TabInfo2>();
        context = fragment.getActivity();
        pager = viewpager;
        // The pager is bound while the list is still empty, so the count starts at 0.
        pager.setAdapter(this);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return TabInfo2.getTag(mTabs.get(position));
    }

    public void addTab(String tag, Class<?> class1, Bundle args)
    {
        TabInfo2 tabinfo2 = new TabInfo2(tag, class1, args);
        mTabs.add(tabinfo2);
        // Tells the pager the count changed after each added tab.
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
        TabInfo2 tabinfo2 = mTabs.get(position);
        // FragmentPagerAdapter calls this only when it holds no fragment for the position. The
        // arguments may be null.
        return Fragment.instantiate(context, TabInfo2.getFragmentClass(tabinfo2).getName(), TabInfo2.getArgs(tabinfo2));
    }
}
