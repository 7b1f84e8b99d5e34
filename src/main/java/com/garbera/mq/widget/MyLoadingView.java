/*
 * Shows three dots that pulse in turn: each dot runs an endlessly repeating set that shrinks and
 * fades it and then restores it, and the sets start 400ms apart so the pulse travels along the
 * row. The animations start as soon as the view is built. stop hides the view and ends them, and
 * detaching from the window calls stop.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class MyLoadingView extends LinearLayout {

    private View dot1,dot2,dot3;
    /**
     * One full pulse takes 1200ms, and each dot starts a third of that after the one before it.
     */
    private long animDuration = 400*3;
    private long dotDelay = animDuration / 3;
    private ArrayList<AnimatorSet> dotAnimators = new ArrayList<AnimatorSet>();

    public MyLoadingView(Context context) {
        super(context);
        initView(context,null,0);
    }

    public MyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs,0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Inflates the layout into this view; the layout has to contain dot_1, dot_2 and dot_3 for
        // the lookups below.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_my_loading, this, true);
        dot1 = view.findViewById(R.id.dot_1);
        dot2 = view.findViewById(R.id.dot_2);
        dot3 = view.findViewById(R.id.dot_3);

        AnimatorSet animSet1 = createDotAnimator(dot1,animDuration, 0);
        // Delays of 0, 400 and 800ms give the staggered pulse.
        AnimatorSet animSet2 = createDotAnimator(dot2,animDuration, dotDelay);
        AnimatorSet animSet3 = createDotAnimator(dot3,animDuration, dotDelay * 2);
        dotAnimators.add(animSet1);
        dotAnimators.add(animSet2);
        dotAnimators.add(animSet3);

        start();
    }

    private AnimatorSet createDotAnimator(View dot,long time, long delay) {
        // Each property goes from 1 to its low value and back within one cycle, so repeats join
        // without a jump; the repeat count is set on each animator because the set is not given
        // one.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(dot, "scaleX",  1f,0.3f,1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(dot, "scaleY", 1f,0.3f,1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(dot, "alpha", 1f,0.5f,1f);
        scaleX.setRepeatCount(Animation.INFINITE);
        scaleY.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatCount(Animation.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(time);
        animatorSet.playTogether(scaleX,scaleY,alpha);
        animatorSet.setStartDelay(delay);
        return animatorSet;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public void start(){
        // Making the view visible here lets start show it again after stop has hidden it.
        setVisibility(View.VISIBLE);
        for (AnimatorSet animator : dotAnimators){
            animator.start();
        }
    }

    public void stop(){
        for (AnimatorSet animator : dotAnimators){
            setVisibility(View.GONE);
            // Each set is cancelled and then ended; the view was hidden in the first pass of the
            // loop.
            animator.cancel();
            animator.end();
        }
        postInvalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping on detach halts the infinite animators when the view leaves the window.
        stop();
        super.onDetachedFromWindow();

    }
}
