/*
 * Shows the expert certification screen. Each onResume hides the apply button, shows the loading
 * dialog and asks UserNet for the current expert state, and the reply goes to expertStateCallBack.
 * The apply button's click listener and both callbacks are built with this activity, and they
 * reach its private button, dialog and apply callback through the static getters below.
 */
package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.dialog.MqLoadingDialog;

import unnamed.AboutExpertClickListener;
import unnamed.AboutExpertStateCallBack;
import unnamed.AboutExpertStatusCallBack;

public class AboutExpertActivity extends BaseActivityR {

	private MqButton applyButton;
	private MqLoadingDialog loadingDialog;
	private CallBack applyCallBack=new AboutExpertStateCallBack(this);
	private CallBack expertStateCallBack=new AboutExpertStatusCallBack(this);
	
	/**
	 * These static accessors let the listener and callback objects, which are separate classes,
	 * read this activity's private fields.
	 */
	public static MqButton getApplyButton(AboutExpertActivity activity) {
		return activity.applyButton;
	}

	public static CallBack getApplyCallBack(AboutExpertActivity activity) {
		return activity.applyCallBack;
	}

	public static MqLoadingDialog getLoadingDialog(AboutExpertActivity activity) {
		return activity.loadingDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleBar.setTitle("达人认证申请");
		applyButton=(MqButton) findViewById(R.id.about_expert_apply);
		applyButton.setOnClickListener(new AboutExpertClickListener(this,1));
		loadingDialog=new MqLoadingDialog(this);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// The button is hidden again on every resume, so it starts out hidden for each new state
		// request.
		applyButton.setVisibility(View.GONE);
		// The isShowing check keeps show from being called a second time on a dialog that is
		// already on screen.
		if(loadingDialog!=null && !loadingDialog.isShowing()){
			loadingDialog.setText_content("加载中");
			loadingDialog.show();
		}
		applyButton.showLoadEnd();
		UserNet.getInstance().checkExpertState(expertStateCallBack);
	}
	
	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so that a dialog still showing does not
		// outlive the activity's window.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.about_expert_activity_layout;
	}

}
