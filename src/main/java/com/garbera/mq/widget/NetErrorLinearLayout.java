package com.garbera.mq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The "network error, tap to retry" panel; the whole panel takes the retry click.
 */
public class NetErrorLinearLayout extends LinearLayout {

	public NetErrorLinearLayout(Context context) {
		super(context);
	}

	public NetErrorLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
