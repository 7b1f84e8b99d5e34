/*
 * Login-choice screen of the goal flow. It wires three login entries to one action listener,
 * telling them apart by a code, and sets up third-party login with a callback. It closes itself
 * when a main-screen-started event or a login event arrives on the event bus. A local broadcast
 * receiver and the event-bus subscription are registered in onCreate and both released in
 * onDestroy. Back press asks for confirmation through a dialog whose dismiss and logout listeners
 * decide what happens next.
 */
package com.garbera.mq.view.activity.goal;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.garbera.mq.R;
import com.garbera.mq.event.MainActivityStartFinishEvent;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.view.base.BaseThirdLoginActivity;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import unnamed.CheckLoginCallback;
import unnamed.CheckLoginDismissListener;
import unnamed.CheckLoginLogoutListener;
import unnamed.CheckLoginFinishReceiver;
import unnamed.CheckLoginActionListener;
import com.garbera.mq.view.base.BaseActivityR;

public class CheckLoginActivity extends BaseThirdLoginActivity {

	private MqDialog dialog;

	private MqLoadingDialog loadingDialog3;

	private BroadcastReceiver closeReceiver = new CheckLoginFinishReceiver(this);

	/**
	 * Static accessors let the listener and callback classes, which live in another package, reach
	 * the inherited activity field and the current dialog.
	 */
	public static BaseActivityR getBaseActivity(CheckLoginActivity activity) {
		return activity.mActivity;
	}

	public static MqDialog getDialog(CheckLoginActivity activity) {
		return activity.dialog;
	}

	@Override
	public int getLayoutId() {
		return R.layout.newgoal_4th_activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Listens for the same local action string the other goal screens register for;
		// unregistered in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("action_close_four_step"));
		mTitleBar.hideTitleBar();
		// Codes 3, 4 and 5 tell the shared listener which entry was tapped.
		findViewById(R.id.item_qqlogon).setOnClickListener(
				new CheckLoginActionListener(this, 3));
		findViewById(R.id.item_clublogin).setOnClickListener(new CheckLoginActionListener(this, 4));
		findViewById(R.id.item_email).setOnClickListener(new CheckLoginActionListener(this, 5));
		loadingDialog3 = new MqLoadingDialog(this);
		loadingDialog3.setText_content("登录中");

		// Registered after the views exist and unregistered in onDestroy, so the bus stops holding
		// and delivering to a destroyed activity.
		EventBus.getDefault().register(this);
		initThirdLogin();
		setThirdLoginCallBack(new CheckLoginCallback(this));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onPageStart("LoginActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// A new dialog is built on each back press and stored in the field, so getDialog returns
		// the latest one.
		this.dialog = new MqDialog(this, new CheckLoginDismissListener(this), new CheckLoginLogoutListener(this));
		this.dialog.setTitle("提示");
		this.dialog.setMessage("您确定要退出吗？");
		this.dialog.setLeftButtonText("取消");
		this.dialog.setRightButtonText("确定");
		this.dialog.show();
	}

	public void onEventMainThread(MainActivityStartFinishEvent event) {
		finish();
	}

	/**
	 * Only LOGIN events close the screen; other user event types are ignored.
	 */
	public void onEventMainThread(UserEvent event){
		if(event.getEventType() == UserEvent.EventType.LOGIN) finish();
	}
}
