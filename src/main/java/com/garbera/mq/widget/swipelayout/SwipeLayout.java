package com.garbera.mq.widget.swipelayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The served swipe layout (com.daimajia.swipe) under the name this package's adapters use.
 */
public class SwipeLayout extends com.daimajia.swipe.SwipeLayout {

	public SwipeLayout(Context context) {
		super(context);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
