/*
 * Shows a swipeable pager over the image strings passed in the "images" extra, opening at the
 * "index" extra, with a circle indicator for the current page. The back button and the back key
 * both finish with a slide-out animation, and onResume/onPause report page start and end to
 * MobclickAgent analytics. A lock flag of HackyViewPager is written in onSaveInstanceState and
 * read back in onCreate, so a pager that was locked stays locked after the activity is recreated.
 */
package com.garbera.mq.view.activity.diary;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.diary.ImageViewerAdapter;
import com.garbera.mq.widget.HackyViewPager;
import com.garbera.mq.widget.viewPagerIndicator.CirclePageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ImageViewerActivity  extends BaseActivity implements View.OnClickListener{
    ArrayList<String> images;
    ViewPager viewPager;
    ImageViewerAdapter adapter;
    int index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        // If the "images" extra is missing, none of the pager setup below runs and viewPager stays
        // null, which hasHackyPager later relies on.
        images = getIntent().getStringArrayListExtra("images");
        index = getIntent().getIntExtra("index", 0);
        findViewById(R.id.image_view_back).setOnClickListener(this);

        if(images!=null){
            adapter = new ImageViewerAdapter(this,images);
            viewPager = (ViewPager) findViewById(R.id.viewPager);
            // The adapter is set before setCurrentItem, because a ViewPager with no pages has
            // nothing to select.
            viewPager.setAdapter(adapter);

            CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.viewPagerIndicator);
            indicator.setViewPager(viewPager);
            viewPager.setCurrentItem(index);

            // Only non-null when the activity is recreated, so the lock state is restored only
            // from what onSaveInstanceState stored.
            if (savedInstanceState != null) {
                boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
                ((HackyViewPager) viewPager).setLocked(isLocked);
            }
        }




    }

    @Override
    public void onClick(View v) {
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ImageViewerActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ImageViewerActivity");
        MobclickAgent.onPause(this);
    }


    /**
     * Guards onSaveInstanceState: viewPager is null when no images were passed, and only a
     * HackyViewPager carries a lock flag.
     */
    private boolean hasHackyPager() {
        return viewPager != null &&  viewPager instanceof HackyViewPager;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (hasHackyPager()) {
            boolean isLocked = ((HackyViewPager) viewPager).isLocked();
            outState.putBoolean("isLocked", isLocked);
        }
        super.onSaveInstanceState(outState);
    }
}
