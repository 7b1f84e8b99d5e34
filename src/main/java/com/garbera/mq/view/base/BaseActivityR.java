/*
 * Base activity for the app's screens. It wraps each subclass layout in a shared frame with a
 * title bar and a lazily inflated network-error view, and tracks live instances in a static list.
 * onCreate fixes the orientation, sets the frame, inserts the layout from getLayoutId, records the
 * activity and listens for the logout broadcast; onDestroy undoes the list entry and the receiver.
 * onResume and onStop together maintain an app-wide foreground flag, so sync switches to
 * foreground only when the app returns from the background. Toasts are posted to the UI thread, so
 * any thread may call them.
 */
package com.garbera.mq.view.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.DaoSession;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.service.AppUpdateInstance;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.widget.NetErrorLinearLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

import unnamed.LogoutFinishReceiver;
import unnamed.NetErrorClickListener;
import unnamed.ToastResIdRunnable;
import unnamed.ToastStringRunnable;

public abstract class BaseActivityR extends FragmentActivity {

	private OnDestoryLisenter onDestoryListener;

	// 一些常用的工具
	public Gson gson = MqApplication.getInstance().gson;
	protected DaoSession daoSession = MqApplication.getInstance().getDaoSession();
	public PrefManager prefManager = PrefManager.getInstance();

	public Context mContext;
	public BaseActivityR mActivity;
	public TitleBar mTitleBar;
	protected ViewStub noNetView;
	private LinearLayout contentLayout;

	/**
	 * Shared by every instance. Entries are added in onCreate and removed in onDestroy, so the
	 * order is the creation order of activities not yet destroyed.
	 */
	private static LinkedList<Activity> activityStack = new LinkedList<Activity>();
	private BroadcastReceiver logoutReceiver=new LogoutFinishReceiver(this);
	private boolean destroyed;
	private boolean screenLandscape;

	public static Activity getCurrentActivity() {
		if (activityStack == null || activityStack.size() <= 0)
			return null;
		else {
			// The last entry is the most recently created live activity, not necessarily the one
			// in front.
			return activityStack.get(activityStack.size() - 1);
		}
	}

	public static void finishAllActivity() {
		if (activityStack == null) {
			return;
		}

		// finish only schedules destruction, and removal from the list happens later in onDestroy,
		// so the list does not change while this loop walks it.
		for (int kk = 0; kk < activityStack.size(); kk++) {
			Activity activity = activityStack.get(kk);
			activity.finish();
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		// Orientation is requested before super.onCreate. screenLandscape is false unless
		// setIsSreenLandscape ran before this point, for example in a subclass onCreate before it
		// calls super.
		if (screenLandscape) {
			// 横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else{
			// 竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);			
		}
		super.onCreate(arg0);
		setContentView(R.layout.activity_base);
		this.destroyed = false;
		mContext = this;
		mActivity = this;
		mTitleBar=new TitleBar(this);

		activityStack.add(this);

		initContentView();
		IntentFilter filter=new IntentFilter();
		filter.addAction("action_mq_logout");
		registerReceiver(logoutReceiver,filter);
	}
	
	private void initContentView(){
		contentLayout=(LinearLayout) findViewById(R.id.ll_base_root_content);
		int layoutId=getLayoutId();
		// A zero layout id leaves the content area empty. Otherwise the inflated view fills the
		// area and replaces any earlier child.
		if(layoutId!=0){
			View v = LayoutInflater.from(this).inflate(layoutId,
					null);
			v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			contentLayout.removeAllViews();
			contentLayout.addView(v);
		}
	}

	public abstract int getLayoutId();
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Only the first resume after the flag was cleared switches sync to foreground; resumes
		// while the flag is already set skip the switch.
		if (!AppUpdateInstance.getInstance(getApplicationContext())
				.getAppIsForeground()) {
			AppUpdateInstance.getInstance(getApplicationContext())
					.setAppIsForeground(true);
			SyncManager.switchToForeground();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();	
		MobclickAgent.onPause(this);    
	}

	@Override
	protected void onDestroy() {
		// The listener runs before teardown starts, while the activity's state is still intact.
		if (onDestoryListener != null) {
			onDestoryListener.onDestoryBefore();
		}
		LogUtils.LOGE("ACTION_MQ_LOGOUT", "destory"+mActivity);
		super.onDestroy();
		activityStack.remove(this);
		destroyed = true;
		// Pairs with the registration in onCreate.
		unregisterReceiver(logoutReceiver);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The flag is cleared only when this activity stops without finishing and the app as a
		// whole is no longer in front. onResume sets it again.
		if (!isFinishing()
				&& !BackgroundService.isApplicationForeground(BaseActivityR.this,
						getPackageName())
				&& AppUpdateInstance.getInstance(getApplicationContext())
						.getAppIsForeground()) {

			AppUpdateInstance.getInstance(getApplicationContext())
					.setAppIsForeground(false);
		}
	}

	public void toast(final String message) {
		runOnUiThread(new ToastStringRunnable(BaseActivityR.this, message));
	}

	public void toast(final int resId) {
		runOnUiThread(new ToastResIdRunnable(BaseActivityR.this, resId));
	}

	public void onEventMainThread() {

	}

	public boolean isDestory() {
		return destroyed;
	}

	@Override
	public boolean isDestroyed() {
		return destroyed;
	}

	public void setOnDestoryLisenter(OnDestoryLisenter onDestoryLisenter) {
		this.onDestoryListener = onDestoryLisenter;
	}
	public void setParentContentBackgroundColor(int color){
		contentLayout.setBackgroundColor(color);
	}
	public void showNetErrorView(){
		// The stub is inflated on the first call only, and the error view gets its click listener
		// then. Once inflated, visibility set on the stub applies to the inflated view, so later
		// calls just show it.
		if (noNetView == null) {
			noNetView = (ViewStub) findViewById(R.id.vs_base_root_no_net);
			noNetView.setLayoutResource(R.layout.net_error_linearlayout);
			NetErrorLinearLayout view=(NetErrorLinearLayout) noNetView.inflate().findViewById(R.id.net_error_linearview);
			view.setOnClickListener(new NetErrorClickListener(this));
		}
		noNetView.setVisibility(View.VISIBLE);
	}
	
	public void hideNetErrorView(){
		if (noNetView != null) {
			noNetView.setVisibility(View.GONE);
		}
	}
	/**
	 * Empty by default, for subclasses to override.
	 */
	public void onNetErrorClick(){
		
	}
	
    public void setIsSreenLandscape(boolean isSreenLandscape) {        
    	screenLandscape = isSreenLandscape;
    }

	/**
	 * activity 销毁前调用
	 */
	public interface OnDestoryLisenter {
		void onDestoryBefore();
	}
}
