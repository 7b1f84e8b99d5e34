/*
 * Feeds a ViewPager with fragments built from a growing list of tab entries, each holding a title,
 * a fragment class and an argument bundle. The constructor attaches the adapter to the pager at
 * once, so the pager starts with zero pages and grows as addTab is called. Each addTab calls
 * notifyDataSetChanged so the pager picks up the new count and titles.
 */
package com.garbera.mq.view.adapter.Pedometer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import unnamed.PedometerTabInfo;

public class PedometerTabAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private final ArrayList<PedometerTabInfo> tabs = new ArrayList<>();
    private final ViewPager viewPager;

    public PedometerTabAdapter(FragmentManager fm, Context context, ViewPager pager) {
        super(fm);
        this.context = context;
        viewPager = pager;
        // The adapter is attached before any tab exists, so getCount returns 0 until the first
        // addTab.
        viewPager.setAdapter(this);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return PedometerTabInfo.getName(tabs.get(position));
    }

    public void addTab(String name, Class<?> clss, Bundle args) {
        PedometerTabInfo tab = new PedometerTabInfo(name, clss, args);
        tabs.add(tab);
        // Without this call the pager would keep its old page count and not show the new tab.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        PedometerTabInfo request = tabs.get(position);
        // A fresh fragment is created by class name with the tab's stored arguments whenever the
        // state adapter asks for this position.
        return Fragment.instantiate(context, PedometerTabInfo.getTargetClass(request).getName(), PedometerTabInfo.getArgs(request));
    }

}
