package com.nd.android.pandahome.widget.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Panda Home (91 launcher) widget API's base view: the frame a launcher widget
 * is inflated into. The launcher hands a theme change to applyTheme; the plain frame has no skin of
 * its own to change, so subclasses apply theirs.
 */
public class WidgetCommonBackground extends FrameLayout {
	public WidgetCommonBackground(Context context) {
		super(context);
	}

	public WidgetCommonBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void applyTheme(Intent themeIntent) {
	}
}
