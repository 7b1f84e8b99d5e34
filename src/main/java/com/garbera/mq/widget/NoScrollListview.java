package com.garbera.mq.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ListView that is as tall as all its rows, for use inside a ScrollView: ForScrollListView
 * under the name these layouts use.
 */
public class NoScrollListview extends ForScrollListView {

	public NoScrollListview(Context context) {
		super(context, null);
	}

	public NoScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
