/*
 * Feeds a ViewPager from a fixed list of page views that repeat endlessly: the reported count is
 * Integer.MAX_VALUE and a position maps to the view at position modulo the list size. The same
 * view object can be requested for two live positions, so attachCounts tracks how many positions
 * hold each view, and destroyItem detaches a view only when its last holder goes.
 */
package com.garbera.mq.view.adapter.record;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.view.activity.record.MyRecordActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRecordViewpagerAdapter extends PagerAdapter {
    private MyRecordActivity activity;
    private List<View> views;
    /**
     * The number of instantiateItem calls for each view that no destroyItem has matched yet.
     */
    private final Map<View, Integer> attachCounts = new HashMap<>();

    public MyRecordViewpagerAdapter(MyRecordActivity activity, List<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The virtual count lets positions keep cycling through the same few views.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        Integer count = attachCounts.get(view);
        // With 2 views and pages 5, 6 and 7 alive, view 1 is counted twice; destroying page 5
        // drops its count to 1 and leaves it attached for page 7.
        if (count == null || count <= 1) {
            attachCounts.remove(view);
            container.removeView(view);
        } else {
            attachCounts.put(view, count - 1);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list must not be empty, because its size is the divisor. The view object itself is
        // added, so one view cannot sit at two positions at once; an attached view is moved here.
        View view = views.get(position % views.size());
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        Integer count = attachCounts.get(view);
        attachCounts.put(view, count == null ? 1 : count + 1);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter behaviour reports every page as unchanged, so
        // notifyDataSetChanged doesn't rebuild the pages.
        return super.getItemPosition(object);
    }
}
