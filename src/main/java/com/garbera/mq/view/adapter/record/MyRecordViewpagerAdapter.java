package com.garbera.mq.view.adapter.record;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.view.activity.record.MyRecordActivity;

import java.util.List;

/**
 * Endless pager over a fixed list of views. getCount is Integer.MAX_VALUE and a position maps to
 * views.get(position % size); with 3 views, position 7 shows view 1.
 */
public class MyRecordViewpagerAdapter extends PagerAdapter {
    private MyRecordActivity activity;
    private List<View> views;

    public MyRecordViewpagerAdapter(MyRecordActivity activity, List<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list must not be empty, because its size is the divisor. The view object itself is
        // added, so one view cannot sit at two positions at once.
        container.addView(views.get(position%views.size()));
        return views.get(position % views.size());
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
