/*
 * Shows a lottery record web page for the phone number and lottery id taken from the intent.
 * onCreate sets the layout, attaches the header's back listener, builds the record URL from the
 * extras, enables JavaScript with a LotteryRecordJsBridge, sets the web view client and loads the
 * page, then attaches the retry panel's listener. getWebView and getBackLayout expose the views to
 * those helper classes, and Umeng page statistics run from onResume to onPause.
 */
package com.garbera.mq.view.activity.lottery;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.LotteryRecordBackListener;
import unnamed.LotteryRecordJsBridge;
import unnamed.LotteryRecordRetryListener;
import unnamed.LotteryRecordWebViewClient;

public class LotteryRecordActivity extends BaseActivity {

	private WebView webView;
	private RelativeLayout headerLayout;
	private LinearLayout backLayout;
	/**
	 * Unlike lotteryId, phone has no default, so it stays null unless an intent extra sets it.
	 */
	private String phone;
	private String lotteryId = "";
	// Accessors used by the listener and callback classes.
	public static WebView getWebView(LotteryRecordActivity activity) {
		return activity.webView;
	}

	public static LinearLayout getBackLayout(LotteryRecordActivity activity) {
		return activity.backLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_record_layout);

		headerLayout = (RelativeLayout) findViewById(R.id.header);
		headerLayout.setOnClickListener(new LotteryRecordBackListener(this));
		if (getIntent() != null) {
			phone = getIntent().getStringExtra("phone");
			lotteryId = getIntent().getStringExtra("lotteryId");
		}
		// Both values are concatenated as they are; for example, phone 123 and lotteryId 7 append
		// ?phone=123&lotteryId=7 to the info page.
		String recordUrl = "https://www.app.example:8000/lottery/info.html" +"?phone=" + phone + "&lotteryId=" + lotteryId;
		
		webView = (WebView) findViewById(R.id.lottery_record_webview);
		webView.getSettings().setJavaScriptEnabled(true);  
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new LotteryRecordJsBridge(this),"LotteryRecordActivity");

        webView.setWebViewClient(new LotteryRecordWebViewClient(this));
        webView.loadUrl(recordUrl);
        
		// backLayout is assigned only after loadUrl, so getBackLayout returns null to any caller
		// that runs before this line.
		backLayout = (LinearLayout) findViewById(R.id.retry_page);
		backLayout.setOnClickListener(new LotteryRecordRetryListener(this));
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LotteryRecordActivity"); //统计页面
		MobclickAgent.onResume(this);  //统计时长
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LotteryRecordActivity"); 
		MobclickAgent.onPause(this);
	}
}
