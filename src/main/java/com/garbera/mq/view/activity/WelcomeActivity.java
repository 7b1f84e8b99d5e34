/*
 * Builds a one-screen welcome pager. onCreate inflates the layout, hides three of the four
 * indicator images and wires a skip listener to the fourth. It then gives a ViewPager an adapter
 * built from a list of inflated page views. onResume and onPause bracket the screen for Umeng
 * analytics page and session tracking.
 */
package com.garbera.mq.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.ViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.WelcomeSkipClickListener;

/**
 * Description: 介绍欢迎界面
 *
 */
@Deprecated
public class WelcomeActivity extends BaseActivity {


    private ImageView indicator1;
    private ImageView indicator2;
    private ImageView indicator3;
    private ImageView indicator4;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator1 = (ImageView) findViewById(R.id.Indicator1);
        // Only indicator4 ends up visible, and it is the only view here with a click listener, so
        // it is the single tap target on this screen.
        indicator1.setVisibility(View.GONE);
        indicator2 = (ImageView) findViewById(R.id.Indicator2);
        indicator2.setVisibility(View.GONE);
        indicator3 = (ImageView) findViewById(R.id.Indicator3);
        indicator3.setVisibility(View.GONE);
        indicator4 = (ImageView) findViewById(R.id.Indicator4);
        indicator4.setVisibility(View.VISIBLE);

        indicator4.setOnClickListener(new WelcomeSkipClickListener(this));
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view1 = layoutInflater.inflate(R.layout.welcome_one_layout, null);
        View view2 = layoutInflater.inflate(R.layout.welcome_two_layout, null);
        View view3 = layoutInflater.inflate(R.layout.welcome_three_layout, null);

        ArrayList<View> viewList = new ArrayList<View>();
        viewList.add(view1);
        ViewPagerAdapter welcomeAdapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(welcomeAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("WelcomeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume, or the analytics
        // library cannot pair the start and end of this page view.
        MobclickAgent.onPageEnd("WelcomeActivity");
        MobclickAgent.onPause(this);
    }
}
