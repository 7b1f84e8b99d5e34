/*
 * Hosts a turntable lottery page in a WebView loaded from a bundled asset, with an empty panel for
 * a missing prize activity id and a retry panel for no network. onCreate finds the views and shows
 * a loading dialog, then initContentView copies the intent extras into fields and decides which
 * panel is visible, and only then are the WebView client and the retry click listener attached.
 * The static accessors hand fields and dialogs to the bridge, client and listener classes, and
 * invokeLoadPrizeData lets them rerun initContentView.
 */
package com.garbera.mq.view.activity.group.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.dialog.MqDialogNew;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.garbera.mq.widget.dialog.sharedialog.MqShareDialog;

import unnamed.ScoreLotteryCloseListener;
import unnamed.ScoreLotteryJsBridge;
import unnamed.ScoreLotteryWebViewClient;

/**
 * Extends BaseActivityR, which supplies the mTitleBar and mActivity used below.
 */
public class ScoreLotteryActivity  extends BaseActivityR {
	private WebView webView;
	private LinearLayout retryLayout;
	private LinearLayout emptyLayout;
	private MqLoadingDialog loadingDialog;
	/**
	 * Starts empty, but initContentView overwrites it with getStringExtra, which returns null when
	 * the extra is absent; only null, not empty, selects the empty panel.
	 */
	private String prizeActivityId = "";
	private String backUrl;
	private String handUrl;
	private String ruleText;
	private String titleText;
	private String turntableUrl;
	private MqDialogNew dialog;
	private MqShareDialog shareDialog;

	// Accessors used by the listener and callback classes.
	public static void invokeLoadPrizeData(ScoreLotteryActivity activity) {
		// Rereads every extra and reapplies visibility, so a rerun after the network returns takes
		// the loading branch; that branch also adds a fresh JavaScript bridge and reloads the
		// page.
		activity.initContentView();
	}

	public static BaseActivityR getBaseActivity(ScoreLotteryActivity activity) {
		// Returns the same base-class mActivity field as getBaseActivityRef.
		return activity.mActivity;
	}

	public static BaseActivityR getBaseActivityRef(ScoreLotteryActivity activity) {
		return activity.mActivity;
	}

	public static String getPrizeActivityId(ScoreLotteryActivity activity) {
		return activity.prizeActivityId;
	}

	public static String getBackUrl(ScoreLotteryActivity activity) {
		return activity.backUrl;
	}

	public static String getHandUrl(ScoreLotteryActivity activity) {
		return activity.handUrl;
	}

	public static String getRuleText(ScoreLotteryActivity activity) {
		return activity.ruleText;
	}

	public static String getTitleText(ScoreLotteryActivity activity) {
		return activity.titleText;
	}

	public static String getTurntableUrl(ScoreLotteryActivity activity) {
		return activity.turntableUrl;
	}

	/**
	 * Returns the value it stores so a caller can assign the dialog and use it in one expression.
	 */
	public static MqDialogNew setDialog(ScoreLotteryActivity activity, MqDialogNew value) {
		activity.dialog = value;
		return value;
	}

	public static MqDialogNew getDialog(ScoreLotteryActivity activity) {
		return activity.dialog;
	}

	public static MqLoadingDialog getLoadingDialog(ScoreLotteryActivity activity) {
		return activity.loadingDialog;
	}

	public static WebView getWebView(ScoreLotteryActivity activity) {
		return activity.webView;
	}

	public static LinearLayout getRetryLayout(ScoreLotteryActivity activity) {
		return activity.retryLayout;
	}

	public static MqShareDialog setShareDialog(ScoreLotteryActivity activity, MqShareDialog value) {
		activity.shareDialog = value;
		return value;
	}

	public static MqShareDialog getShareDialog(ScoreLotteryActivity activity) {
		return activity.shareDialog;
	}

	@Override
	public int getLayoutId() {
		return R.layout.turntable_layout;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// bindViews must run first, because initContentView calls setVisibility on webView,
		// emptyLayout and retryLayout and would throw NullPointerException on unset fields.
		bindViews();
		initContentView();
		bindListeners();
	}

	private void initContentView() {
		mTitleBar.setTitle("趣味大转盘");
		prizeActivityId = getIntent().getStringExtra("prizeActivityId");
		backUrl = getIntent().getStringExtra("back");
		handUrl =  getIntent().getStringExtra("hand");
		ruleText =  getIntent().getStringExtra("rule");
		titleText =  getIntent().getStringExtra("title");
		turntableUrl =  getIntent().getStringExtra("turntableurl");
		// With an id and a network the WebView shows; with an id and no network the retry panel
		// shows; without an id the empty panel shows online and the retry panel replaces it
		// offline. In every case except the first, the loading dialog is dismissed here.
		if(prizeActivityId!=null){
			emptyLayout.setVisibility(View.GONE);
			if(MqApplication.getInstance().isNetWork()){
				retryLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				// JavaScript is enabled before the bridge is added and the asset is loaded, and
				// the page's scripts reach ScoreLotteryJsBridge under the name
				// ScoreLotteryActivity.
				webView.getSettings().setJavaScriptEnabled(true);  
				// LOAD_NO_CACHE makes every load skip the WebView cache.
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 
	            webView.getSettings().setUserAgentString("Lumi Android");  
	            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	            webView.addJavascriptInterface(new ScoreLotteryJsBridge(ScoreLotteryActivity.this),"ScoreLotteryActivity");
	            webView.loadUrl("file:///android_asset/turtable/html/index.html");
			}else{
				retryLayout.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				// The isDestroyed check stops dismiss from running once the activity has already
				// been destroyed.
				if(loadingDialog!=null&&!mActivity.isDestroyed())loadingDialog.dismiss();
			}
			
		}else {
			emptyLayout.setVisibility(View.VISIBLE);
			if(MqApplication.getInstance().isNetWork()){
				retryLayout.setVisibility(View.GONE);
			}else{
				// Being offline overrides the empty panel set just above, so only the retry panel
				// is visible.
				emptyLayout.setVisibility(View.GONE);
				retryLayout.setVisibility(View.VISIBLE);
			}
			webView.setVisibility(View.GONE);
			if(loadingDialog!=null&&!mActivity.isDestroyed())loadingDialog.dismiss();
		}
	}
	 @Override
     protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
             super.onActivityResult(requestCode, resultCode, data);
             // Every result goes to QQCoreManager after the base handling, whatever the request
             // code.
             QQCoreManager.getInstance().onActivityForResult(requestCode, resultCode, data);
     }
	private void bindListeners() {
		webView.setWebViewClient(new ScoreLotteryWebViewClient(this));
		retryLayout.setOnClickListener(new ScoreLotteryCloseListener(this));
	}

	private void bindViews() {
		webView = (WebView) findViewById(R.id.webview);
		retryLayout = (LinearLayout) findViewById(R.id.retry_page);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		// The dialog is shown as soon as the views are bound; on the loading path initContentView
		// leaves it up, and getLoadingDialog exposes it to the helper classes.
		loadingDialog = new MqLoadingDialog(this);
		loadingDialog.show();
	}

}
