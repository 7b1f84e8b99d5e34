/*
 * ViewPager with a switch for touch interception. While it is off, the pager never claims a drag
 * that starts over a child, so swiping from inside children no longer changes pages. The default
 * is enabled.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private Context context;
    private boolean touchInterceptEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
        this.context = context;
    }
    
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchInterceptEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    /**
     * Takes effect at the next intercept check. A gesture the pager has already claimed is not
     * handed back.
     */
    public void setTouchIntercept(boolean enabled) {
        this.touchInterceptEnabled = enabled;
    }
}
