package com.garbera.mq.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import java.util.LinkedHashMap;

/**
 * The main screen's tab host: support-v4's FragmentTabHost, one fragment per tab, except that a
 * tab change hides and shows the tabs' fragments instead of detaching them, so each fragment keeps
 * its view (the tab fragments register for events once, when their view is made).
 */
public class CustomFragmentTabHost extends FragmentTabHost {

	private final LinkedHashMap<String, Object[]> tabs = new LinkedHashMap<String, Object[]>();
	private Context context;
	private FragmentManager manager;
	private int containerId;
	private OnTabChangeListener listener;

	public CustomFragmentTabHost(Context context) {
		super(context);
	}

	public CustomFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup(context, manager, containerId);
		this.context = context;
		this.manager = manager;
		this.containerId = containerId;
	}

	@Override
	public void setOnTabChangedListener(OnTabChangeListener l) {
		listener = l;
	}

	@Override
	public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabs.put(tabSpec.getTag(), new Object[] {clss, args});
		super.addTab(tabSpec, clss, args);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Before the host is attached, the first tab's fragment is added by FragmentTabHost itself.
		if (manager != null && tabs.containsKey(tabId) && ViewCompat.isAttachedToWindow(this)) {
			FragmentTransaction ft = manager.beginTransaction();
			for (String tag : tabs.keySet()) {
				Fragment fragment = manager.findFragmentByTag(tag);
				if (fragment != null && !tag.equals(tabId)) {
					ft.hide(fragment);
				}
			}
			Fragment fragment = manager.findFragmentByTag(tabId);
			if (fragment == null) {
				Object[] tab = tabs.get(tabId);
				ft.add(containerId, Fragment.instantiate(context, ((Class<?>) tab[0]).getName(), (Bundle) tab[1]), tabId);
			} else {
				ft.attach(fragment).show(fragment);
			}
			ft.commit();
		}
		if (listener != null) {
			listener.onTabChanged(tabId);
		}
	}
}
