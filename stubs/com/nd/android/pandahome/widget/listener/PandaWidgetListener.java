package com.nd.android.pandahome.widget.listener;

/**
 * Stand-in for the Panda Home (91 launcher) widget API: the launcher calls onLoad when it places
 * the widget with its id and onDestory when it removes it.
 */
public interface PandaWidgetListener {
	void onLoad(int widgetId);

	void onDestory(int widgetId);
}
