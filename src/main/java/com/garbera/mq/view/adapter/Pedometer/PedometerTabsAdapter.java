/*
 * Feeds a ViewPager with fragments built from a list of NavigationRequest entries, each giving a
 * title, a fragment class and an argument bundle. The constructor attaches the adapter to the
 * pager immediately, so pages appear only as addTab appends entries. Each addition calls
 * notifyDataSetChanged so the pager refreshes its count and titles.
 */
package com.garbera.mq.view.adapter.Pedometer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import unnamed.NavigationRequest;

public class PedometerTabsAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private final ArrayList<NavigationRequest> tabs = new ArrayList<>();
    private final ViewPager viewPager;

    public PedometerTabsAdapter(FragmentManager fm, Context context, ViewPager pager) {
        super(fm);
        this.context = context;
        viewPager = pager;
        // The pager is bound while the list is still empty, so it reports zero pages until addTab
        // runs.
        viewPager.setAdapter(this);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return NavigationRequest.getName(tabs.get(position));
    }

    public void addTab(String name, Class<?> clss, Bundle args) {
        NavigationRequest tab = new NavigationRequest(name, clss, args);
        tabs.add(tab);
        // Tells the pager the count changed; without it the new tab stays invisible.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        NavigationRequest request = tabs.get(position);
        // Builds a new fragment from the entry's class name and arguments each time the pager
        // needs this position.
        return Fragment.instantiate(context, NavigationRequest.getTargetClass(request).getName(), NavigationRequest.getArgs(request));
    }

}
