/*
 * Shows a lottery web page for a phone number and lottery id taken from the intent, and shares
 * results to Weibo or through ShareManager. onCreate registers with EventBus, reads the extras and
 * builds the page URL from them, then wires the WebView, its JavaScript bridge and the button
 * listeners before it creates and registers the Weibo API. Share requests arrive through the
 * static invoke methods. shareToWeibo sets a preference flag, and onEventMainThread clears that
 * flag when a LotteryEvent reports the share as complete. The EventBus registration lasts until
 * onDestroy, and Umeng page statistics are bracketed by onResume and onPause.
 */
package com.garbera.mq.view.activity.lottery;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.event.LotteryEvent;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.util.AccessTokenKeeper;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.dialog.MqLotteryBingoDialog;
import com.garbera.mq.widget.dialog.MqLotteryShareDialog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import unnamed.LotteryJsBridge;
import unnamed.LotteryRecordListener;
import unnamed.LotteryRetryListener;
import unnamed.LotteryShareHandler;
import unnamed.LotteryShareListener;
import unnamed.LotteryWebViewClient;
import unnamed.LotteryWeiboAuthListener;

public class LotteryActivity extends BaseActivity {

	public String lotteryUrl;
	public WebView webView;
	public TextView actionButton;
	private LinearLayout backLayout;
	private MqLotteryShareDialog shareDialog;
	private MqLotteryBingoDialog bingoDialog;
	/**
	 * Defaults to empty, but onCreate overwrites it with getStringExtra, which returns null when
	 * the extra is absent; lotteryId behaves the same way.
	 */
	private String phone = "";
    private String lotteryId = "";
    private String shareTitle;
    private String shareText;
    private ProgressBar progressBar;
    TextView recordButton;
    TextView titleView;

    // IWeiboShareAPI 是和微博交互的接口，通过IWeiboShareAPI可以完成大多数的微博API能力
    private IWeiboShareAPI weiboApi = null;
    
	/**
	 * Built during field initialization with this activity, so it exists before onCreate runs.
	 */
	Handler handler = new LotteryShareHandler(this);
    
	// Accessors used by the listener and callback classes.
	public static MqLotteryShareDialog setShareDialog(LotteryActivity activity, MqLotteryShareDialog value) {
		activity.shareDialog = value;
		return value;
	}

	public static MqLotteryShareDialog getShareDialog(LotteryActivity activity) {
		return activity.shareDialog;
	}

	public static MqLotteryBingoDialog setBingoDialog(LotteryActivity activity, MqLotteryBingoDialog value) {
		activity.bingoDialog = value;
		return value;
	}

	public static MqLotteryBingoDialog getBingoDialog(LotteryActivity activity) {
		return activity.bingoDialog;
	}

	public static void invokeLogParams(LotteryActivity activity) {
		activity.logParams();
	}

	public static String getPhone(LotteryActivity activity) {
		return activity.phone;
	}

	public static String getLotteryId(LotteryActivity activity) {
		return activity.lotteryId;
	}

	public static LinearLayout getBackLayout(LotteryActivity activity) {
		return activity.backLayout;
	}

	public static ProgressBar getProgressBar(LotteryActivity activity) {
		return activity.progressBar;
	}

	/**
	 * The varargs pass through unchanged; the share methods read only the first element, and an
	 * empty array selects the no-prize text.
	 */
	public static void invokeShareToWeibo(LotteryActivity activity, String... a0) {
		activity.shareToWeibo(a0);
	}

	public static void invokeShareToWechat(LotteryActivity activity, String... a0) {
		activity.shareToWechat(a0);
	}

	public static void invokeShareToWechatMoment(LotteryActivity activity, String... a0) {
		activity.shareToWechatMoment(a0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_layout);
		// Registered before anything below can trigger an event, and paired with the unregister in
		// onDestroy so the bus does not keep holding the finished activity.
		EventBus.getDefault().register(this);
		
		progressBar = (ProgressBar) findViewById(R.id.lottery_progress_bar);
		
		recordButton = (TextView) findViewById(R.id.lottery_record_button);
		titleView = (TextView) findViewById(R.id.lottery_title);
		actionButton = (TextView) findViewById(R.id.lottery_action_button);
		
		// Extras are read only when an intent exists; otherwise phone and lotteryId keep their
		// empty defaults.
		if (getIntent() != null) {
			phone = getIntent().getStringExtra("phone");
			lotteryId = getIntent().getStringExtra("lotteryId");
		}
		
		backLayout = (LinearLayout) findViewById(R.id.retry_page);
		backLayout.setOnClickListener(new LotteryRetryListener(this));
		
		
		// 记录手机号
		logParams();
		
		actionButton.setOnClickListener(new LotteryRecordListener(this));
		// The values are concatenated as they are; for example, phone 123 and lotteryId 7 append
		// ?phone=123&lotteryId=7 to the index page.
		lotteryUrl = "https://www.app.example:8000/lottery/index.html" + "?phone=" + phone + "&lotteryId=" + lotteryId;
		
		LogUtils.LOGI("LotteryActivity", "url:" + lotteryUrl);
		
		webView = (WebView) findViewById(R.id.lottery_webview);
		webView.getSettings().setJavaScriptEnabled(true);  
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The bridge is added before loadUrl so the page's scripts can reach it under the name
        // LotteryActivity.
        webView.addJavascriptInterface(new LotteryJsBridge(this),"LotteryActivity");

        webView.setWebViewClient(new LotteryWebViewClient(this));
        webView.loadUrl(lotteryUrl);
        // The progress bar is shown once loading starts; getProgressBar gives the helper classes
        // access to it.
        progressBar.setVisibility(View.VISIBLE);
        
        recordButton.setOnClickListener(new LotteryShareListener(this));
        
        // 创建微博 SDK 接口实例
        weiboApi = WeiboShareSDK.createWeiboAPI(LotteryActivity.this, "YOUR_WEIBO_APP_KEY");
        
        // 注册第三方应用到微博客户端中
        weiboApi.registerApp();
        
	}
	
    /**
     * 分享到微博
     */
    private void shareToWeibo(final String... param) {
		// 记录微博分享过
		PrefManager.getInstance().setBoolean("is_share_from_lottery", true);
    	// With a prize name in param[0] the text names that prize; with none, the text instead
    	// ends with the share page link. Both branches set the same title.
    	if (param.length > 0) {
			shareTitle = "Lumi减肥助手";
			shareText = "我在Lumi与你享瘦夏天抽奖活动中抽中了" + param[0] + ",快来试试你的运气吧!";
		} else {
			shareTitle = "Lumi减肥助手";
			shareText = "我参加了Lumi与你享瘦夏天抽奖活动，快来试试您的运气吧！" + "http://www.app.example:8000/lottery/share.html";
		}
		
    	
    	// 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // 分图片
        Bitmap bmp = BitmapUtil.readBitmap(LotteryActivity.this, R.drawable.lottery_share_logo);

        // 分文本
        TextObject textObject = new TextObject();
        textObject.text = shareText;
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bmp);
        weiboMessage.imageObject = imageObject;

        
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        
        
    	AuthInfo authInfo = new AuthInfo(LotteryActivity.this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
    			"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
        // Stays empty when AccessTokenKeeper returns null, so sendRequest always receives a
        // non-null token string.
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
		weiboApi.sendRequest(this, request, authInfo, token, new LotteryWeiboAuthListener(this));
    } 
	
	/**
	 * EventBus calls this on the main thread for each posted LotteryEvent; an event not marked
	 * share-complete leaves the flag set.
	 */
	public void onEventMainThread(LotteryEvent event) {
		if (event.isShareComplete()) {
			PrefManager.getInstance().setBoolean("is_share_from_lottery", false);
			// 分享完成, 做记录
			logPhoneJson();
		}
	}

	private void shareToWechat(final String... param) {
		sendWechatShare(0, param);
	}

	private void shareToWechatMoment(final String... param) {
		sendWechatShare(1, param);
	}

	/**
	 * 分享到微信: platform 0 好友, 1 朋友圈
	 */
	private void sendWechatShare(int platform, final String... param) {
		// Only param[0] is used; unlike the Weibo text, the link is not part of the text and goes
		// through setLink instead.
		ShareContentModel content = new ShareContentModel();
		content.setShareContentType(1);
		content.setLink("https://www.app-host.example:8000/lottery/share.html");
		content.setText(param.length > 0 ? "我在Lumi与你享瘦夏天抽奖活动中抽中了" + param[0] + ",快来试试你的运气吧!" : "我参加了Lumi与你享瘦夏天抽奖活动，快来试试您的运气吧！");
		content.setSharePlatformType(platform);
		content.setmActivity(this);
		content.setBitmap(BitmapUtil.readBitmap(this, R.drawable.lottery_share_logo));
		ShareManager.getInstance().sendShare(content);
	}
	
	/**
	 * Logs the same two values as logParams, formatted as a JSON object instead of a map string.
	 */
	private void logPhoneJson() {
		JsonObject phoneJson = new JsonObject();
		phoneJson.addProperty("telPhone", phone);
		phoneJson.addProperty("lotteryId", lotteryId);
		
		LogUtils.LOGI("LotteryActivity", phoneJson.toString());
	}
	
	private void logParams() {
		// HashMap.toString prints entries in hash order, giving for example {telPhone=123,
		// lotteryId=7} or the reverse order.
		Map<String, String> map = new HashMap<>();
		map.put("telPhone", phone);
		map.put("lotteryId", lotteryId);
		LogUtils.LOGI("LotteryActivity", map.toString());
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause must stay paired under the same page name.
		MobclickAgent.onPageStart("LotteryActivity"); //统计页面
		MobclickAgent.onResume(this);  //统计时长
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LotteryActivity");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
