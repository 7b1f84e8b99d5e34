/*
 * FrameLayout that takes over touches landing on the ViewFlipper given to setChild and turns
 * horizontal flings into page changes. onInterceptTouchEvent claims any event whose raw screen
 * point lies inside the flipper. onTouchEvent then feeds the gesture detector and consumes
 * everything, and onFling picks the direction. setChild must be called before the first touch,
 * since the intercept and fling code use the flipper directly.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.garbera.mq.R;

public class DispatchEventLayout extends FrameLayout implements
        OnGestureListener {
    
    private ViewFlipper flipper;
    
    private Context context;
    
    private GestureDetector gestureDetector;
    
    public DispatchEventLayout(Context context) {
        super(context);
        this.context = context;
        // Each constructor builds the detector with this layout as its listener.
        gestureDetector = new GestureDetector(context, this);
    }
    
    public DispatchEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        gestureDetector = new GestureDetector(context, this);
    }
    
    public DispatchEventLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        gestureDetector = new GestureDetector(context, this);
    }
    
    
    public void setChild(ViewFlipper flipper) {
        this.flipper = flipper;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw coordinates and getLocationOnScreen are both screen positions, so the layout's own
        // offset does not matter.
        return isPointInView(ev.getRawX(), ev.getRawY(), flipper);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returns true whatever the detector reports, even though onDown returns false, so the
        // rest of the gesture still reaches this layout.
        return true;
    }
    
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        boolean isFlinged = false;
        // The threshold is the horizontal distance in pixels between the down and up points, not
        // the velocity. A 150-pixel move right shows the previous view, 150 left shows the next,
        // and 120 or less either way changes nothing.
        if (e2.getX()-e1.getX() > 120){
            Animation rInAnim = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
            Animation rOutAnim = AnimationUtils.loadAnimation(context, R.anim.push_right_out);  
            // The 3000 ms interval is set on every fling and only matters if automatic flipping is
            // running.
            flipper.setFlipInterval(3000);
            flipper.setInAnimation(rInAnim);
            flipper.setOutAnimation(rOutAnim);
            flipper.showPrevious();
            isFlinged = true;
        } else if(e2.getX()-e1.getX() < -120){
            Animation lInAnim = AnimationUtils.loadAnimation(context, R.anim.push_right_in);  
            Animation lOutAnim = AnimationUtils.loadAnimation(context, R.anim.push_left_out);  
            flipper.setFlipInterval(3000);  
            flipper.setInAnimation(lInAnim); 
            flipper.setOutAnimation(lOutAnim);  
            flipper.showNext();
            isFlinged = true;
        }
        return isFlinged;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        boolean isScroll = false;
        // Claims the scroll when horizontal movement is nonzero and at least as large as vertical:
        // distanceX 5 with distanceY 5 gives true, and 3 with 4 gives false.
        if (Math.abs(distanceX) > 0 && Math.abs(distanceX) >= Math.abs(distanceY)) {
            flipper.getCurrentView();
            isScroll = true;
        }
        return isScroll;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
    
    /**
     * Compares screen coordinates against the view's screen position. The comparisons
     * are strict, so points exactly on an edge are outside.
     */
    private boolean isPointInView(float x, float y, View targetView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Width and height are 0 before layout, so no point counts as inside until the flipper has
        // been measured.
        int width = targetView.getWidth();
        int height = targetView.getHeight();
        return x > left && x < left + width && y > top && y < top + height;
    }
    
    
}
