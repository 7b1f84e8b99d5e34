/*
 * Supplies a FragmentPagerAdapter with a caller-owned list of fragments, returning each fragment
 * by its index and reporting the list size as the page count.
 */
package com.garbera.mq.view.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

// 主页最上方viewPager的adapter
public class HomeTopPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public HomeTopPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The caller's list is kept as given, not copied, so later changes to that list change the
        // pages.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
