package com.garbera.mq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A multi-line TextView for text mixed with image spans (emoji); setMText shows such text with
 * the spans laid out in the lines.
 */
public class MTextView extends TextView {

	public MTextView(Context context) {
		super(context);
	}

	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMText(CharSequence text) {
		setText(text, BufferType.SPANNABLE);
	}
}
