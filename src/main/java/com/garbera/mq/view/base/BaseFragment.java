/*
 * Base fragment that gives subclasses the shared Gson, DAO session and preference manager, a
 * liveness flag and toast helpers. The host activity is captured in onCreate and used for
 * UI-thread toasts and for view lookups.
 */
package com.garbera.mq.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.DaoSession;
import com.garbera.mq.util.PrefManager;

import unnamed.FragmentToastResIdRunnable;
import unnamed.FragmentToastStringRunnable;

public class BaseFragment extends Fragment {

	private boolean alive;
	/**
	 * Null until onCreate, so toast and findViewById must not be called before it.
	 */
	private Activity hostActivity;

	// 一些常用的工具
	protected Gson gson = MqApplication.getInstance().gson;
	protected DaoSession daoSession = MqApplication.getInstance().getDaoSession();
	public PrefManager prefManager = PrefManager.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alive = true;
		hostActivity = getActivity();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		alive = false;
	}

	protected void toast(final String message) {
		hostActivity.runOnUiThread(new FragmentToastStringRunnable(BaseFragment.this, message));
	}

	public void toast(final int resId) {
		hostActivity.runOnUiThread(new FragmentToastResIdRunnable(BaseFragment.this, resId));
	}

	public void onEventMainThread() {

	}

	public boolean isDestory() {
		// False from onCreate until onDestroy.
		return !alive;
	}

	public boolean isDestroyed() {
		return !alive;
	}

	/**
	 * Searches the whole host activity's hierarchy, not only this fragment's views.
	 */
	public View findViewById(int resId) {
		return hostActivity.findViewById(resId);
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

}
