/*
 * Presents share options as a full activity that slides up from the bottom. newInstance stages the
 * content in a static field and starts the activity. onCreate builds a ShareComponent from that
 * content, binds the content to this activity and attaches the close and cancel listeners. Every
 * created instance is recorded in the static activities list so finishShareDialog can close them
 * all, and onDestroy clears both the staged content and that list.
 */
package com.garbera.mq.widget.dialog.sharedialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.manager.share.ShareManager.ISendCallBack;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.base.ShareComponent;
import com.garbera.mq.widget.MqButton;

import java.util.ArrayList;

import unnamed.MqBottomShareCancelListener;
import unnamed.MqBottomShareCloseListener;

public class MqBottomShareDialog extends BaseActivity {
	private ShareComponent shareComponent;
	private MqButton shareButton;
	private RelativeLayout backgroundLayout;
	private static ShareContentModel shareContent;
	public static Bitmap bitmap = null;
	public static ISendCallBack callBack = null;
	public static ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		bindActivity();
		bindClickListeners();
	}

	private void bindActivity() {
		// Content is null when nothing was staged through newInstance or when an earlier
		// instance's onDestroy has cleared it.
		if (shareContent != null) {
			shareContent.setmActivity(this);
		}
	}

	private void bindClickListeners() {
		shareButton.setOnClickListener(new MqBottomShareCloseListener(this));
		backgroundLayout.setOnClickListener(new MqBottomShareCancelListener(this));
	}

	private void initViews() {
		setContentView(R.layout.mq_bottom_share_dialog);
		// With no staged content, finish is requested, but the rest of initViews still runs.
		if (shareContent == null) {
			finish();
		}
		shareComponent = new ShareComponent(this);
		LinearLayout contenView = (LinearLayout) findViewById(R.id.inner_panel);
		shareComponent.setShareContentModel(shareContent);
		shareComponent.init(contenView);
		shareComponent.setBottomShareTitleStyle();
		shareButton = (MqButton) findViewById(R.id.share_button);
		activities.add(this);
		backgroundLayout = (RelativeLayout) findViewById(R.id.bottom_share_dialog_bg_layout);
	}

	/**
	 * The context must be an Activity, since it is cast to one to apply the slide-in animation.
	 * The content is assigned before startActivity so onCreate can read it.
	 */
	public static void  newInstance(Context avtibity,ShareContentModel shareContentmodel) {
		shareContent = shareContentmodel;
		Intent intent = new Intent();
		intent.setClass(avtibity, MqBottomShareDialog.class);
		avtibity.startActivity(intent);
		((Activity) avtibity).overridePendingTransition(
				R.anim.slide_in_from_bottom,
				R.anim.slide_in_from_bottom);
	}

	public static void finishShareDialog() {
		// Each tracked activity is finished with the slide-out animation, and then the list is
		// emptied so a later call finishes none of them again.
		for(Activity activity: activities){
			activity.finish();
			activity.overridePendingTransition(R.anim.slide_out_to_bottom, R.anim.slide_out_to_bottom);
		}
		activities.clear();
	}

	@Override
	public void onBackPressed() {
		this.finish();
		this.overridePendingTransition(R.anim.slide_out_to_bottom, R.anim.slide_out_to_bottom);
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		shareContent = null;
		activities.clear();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also passed to the QQCoreManager singleton.
		QQCoreManager.getInstance().onActivityForResult(requestCode, resultCode, data);
	}
}
