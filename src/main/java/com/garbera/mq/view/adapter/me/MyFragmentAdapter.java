/*
 * Pages through a list of fragments whose size is captured once at construction; a null list gives
 * zero pages.
 */
package com.garbera.mq.view.adapter.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 我的界面ViewPager的adapter
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;
	private int count = 0;

    public MyFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if (this.fragments != null) {
			count = this.fragments.size();
		}

    }

    @Override
    public Fragment getItem(int position) {
		if (fragments == null || fragments.isEmpty()) {
			return null;
		}
    	// count is the size at construction, so with 3 fragments, position 4 maps to 4 % 3 = 1.
    	return fragments.get(position % count);
    }

    @Override
    public int getCount() {
        return count;
    }
}
