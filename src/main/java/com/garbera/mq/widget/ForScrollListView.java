/*
 * ListView that measures itself tall enough for all its rows, so it can sit inside another
 * scrolling container without scrolling itself.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ForScrollListView extends ListView {
    
    public ForScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 stays within the bits MeasureSpec keeps for size. AT_MOST with it
        // lets the list measure every item at full height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
