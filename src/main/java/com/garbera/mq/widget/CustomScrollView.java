/*
 * ScrollView whose interception of touch events can be switched off. While it is off, an inner
 * scrolling or swiping child keeps the gesture. The default is enabled, which behaves like a plain
 * ScrollView.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private Context context;
    private boolean touchInterceptEnabled = true;

    public CustomScrollView(Context context) {
        super(context);
    }
    
    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never takes over the event stream, so events keep going to the child
        // under the finger.
        return touchInterceptEnabled ? super.onInterceptTouchEvent(ev) : false;
    }
    
    public void setTouchIntercept(boolean enabled) {
        this.touchInterceptEnabled = enabled;
    }
}
