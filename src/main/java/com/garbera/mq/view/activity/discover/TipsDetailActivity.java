/*
 * Shows one tip as a web page in a WebView, loaded by tip id, with a title bar, a footer, and two
 * full-screen popup menus: one for collect, report and copy, and one for sharing. onCreate reads
 * the tip id and the initial collected flag from the intent extras, builds the views and popups,
 * wires the listeners, loads the page URL, then creates and registers the Weibo share API. Click
 * handling, page events, network replies and share results are handled by separate classes built
 * with a reference to this activity. Those classes read and write its private state (isCollected,
 * isRequesting, tipTitle, tipId, views, popups) through the public static accessors. On back press
 * the current collected flag is returned to the caller.
 */
package com.garbera.mq.view.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.net.TipNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBar;
import com.garbera.mq.widget.FlowLayout;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.analytics.MobclickAgent;

import unnamed.ShareResultHandler;
import unnamed.TipsLoadCallBack;
import unnamed.CollectCallBack;
import unnamed.TipsWebViewClient;
import unnamed.TipsDetailClickListener;

public class TipsDetailActivity extends BaseActivityR{
	/**
	 * Extra keys read in initContentView; TIP_IS_COLLECT is also the key under which the final
	 * collected flag is written back on back press.
	 */
	public static final String TIP_ID = "id";
	public static final String TIP_IS_COLLECT = "tip_is_collect";
	private String tipTitle;
	private  LinearLayout footerLayout;
	private FrameLayout webContainer;
    private MqLoadingDialog loadingDialog;
    private String tipId;
    private WebView webView;
    /**
     * Starts false, is overwritten from the intent before initCollectMenu runs, chooses the action
     * in toggleCollect, and is returned to the caller in onKeyDown; outside classes change it
     * through setCollected.
     */
    private Boolean isCollected = false;
    private PopupWindow sharePopup,collectPopup;
    private FlowLayout tagFlowLayout;
    private LinearLayout linkLayout,infoLayout,tagLayout,collectLayout;
    private TextView collectText;
    private View shareMenuView,collectMenuView;
    /**
     * Not read or written by this class's own methods; only the static accessors isRequesting and
     * setRequesting touch it.
     */
    private Boolean isRequesting = false;
    private ScrollView scrollView;
    /**
     * Stays null until the end of onCreate, where it is created and registered after the page load
     * has started.
     */
    private IWeiboShareAPI weiboShareApi = null;
    /**
     * One callback instance, built with this activity at construction, serves every getTipById
     * request made by requestTipDetail.
     */
    private CallBack tipCallBack = new TipsLoadCallBack (this);

    /**
     * Shared by both collect and uncollect requests in toggleCollect, so its handler receives
     * replies from either call.
     */
    private CallBack collectCallBack = new CollectCallBack(this);

    // Static accessors used by the listener and callback classes
    public static MqLoadingDialog getLoadingDialog(TipsDetailActivity activity) {
        return activity.loadingDialog;
    }

    public static Boolean setCollected(TipsDetailActivity activity, Boolean collected) {
        activity.isCollected = collected;
        return collected;
    }

    public static String setTipTitle(TipsDetailActivity activity, String title) {
        activity.tipTitle = title;
        return title;
    }

    public static LinearLayout getCollectLayout(TipsDetailActivity activity) {
        return activity.collectLayout;
    }

    public static Boolean setRequesting(TipsDetailActivity activity, Boolean requesting) {
        activity.isRequesting = requesting;
        return requesting;
    }

    public static String setTipId(TipsDetailActivity activity, String id) {
        activity.tipId = id;
        return id;
    }

    public static FrameLayout getWebContainer(TipsDetailActivity activity) {
        return activity.webContainer;
    }

    /**
     * Forwards to the private loadTipUrl, as triggerRequestTipDetail and runToggleCollect do for
     * their private methods.
     */
    public static void loadTipUrl(TipsDetailActivity activity, String id) {
        activity.loadTipUrl(id);
    }

    public static TitleBar getTitleBar(TipsDetailActivity activity) {
        return activity.mTitleBar;
    }

    public static WebView getWebView(TipsDetailActivity activity) {
        return activity.webView;
    }

    public static TitleBar getTitleBarView(TipsDetailActivity activity) {
        return activity.mTitleBar;
    }

    public static Boolean isRequesting(TipsDetailActivity activity) {
        return activity.isRequesting;
    }

    public static void triggerRequestTipDetail(TipsDetailActivity activity) {
        activity.requestTipDetail();
    }

    public static ScrollView getScrollView(TipsDetailActivity activity) {
        return activity.scrollView;
    }

    public static TextView getCollectTextView(TipsDetailActivity activity) {
        return activity.collectText;
    }

    public static LinearLayout getInfoLayout(TipsDetailActivity activity) {
        return activity.infoLayout;
    }

    public static FlowLayout getTagFlowLayout(TipsDetailActivity activity) {
        return activity.tagFlowLayout;
    }

    public static LinearLayout getTagLayout(TipsDetailActivity activity) {
        return activity.tagLayout;
    }

    public static LinearLayout getLinkLayout(TipsDetailActivity activity) {
        return activity.linkLayout;
    }

    public static String getTipId(TipsDetailActivity activity) {
        return activity.tipId;
    }

    public static View getCollectMenuView(TipsDetailActivity activity) {
        return activity.collectMenuView;
    }

    public static LinearLayout getFooterLayout(TipsDetailActivity activity) {
        return activity.footerLayout;
    }

    public static Boolean isCollected(TipsDetailActivity activity) {
        return activity.isCollected;
    }

    public static PopupWindow getCollectPopup(TipsDetailActivity activity) {
        return activity.collectPopup;
    }

    public static TitleBar getHeaderBar(TipsDetailActivity activity) {
        return activity.mTitleBar;
    }

    public static PopupWindow getSharePopup(TipsDetailActivity activity) {
        return activity.sharePopup;
    }

    public static String getTipTitle(TipsDetailActivity activity) {
        return activity.tipTitle;
    }

    public static IWeiboShareAPI getWeiboShareApi(TipsDetailActivity activity) {
        return activity.weiboShareApi;
    }

    public static void runToggleCollect(TipsDetailActivity activity) {
        activity.toggleCollect();
    }

    public static TitleBar getTitleBarCopy(TipsDetailActivity activity) {
        return activity.mTitleBar;
    }

    public static TitleBar getTitleBarRef(TipsDetailActivity activity) {
        return activity.mTitleBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. initContentView must set isCollected before initViews, because
        // initCollectMenu picks its label from it. bindListeners needs footerLayout and webView
        // from initViews. loadTipUrl needs both webView and tipId.
        super.onCreate(savedInstanceState);
        initContentView();

        initViews();

        bindListeners();

        loadTipUrl(tipId);

        //初始化新浪微博分享
        weiboShareApi = WeiboShareSDK.createWeiboAPI(TipsDetailActivity.this, "YOUR_WEIBO_APP_KEY");
        //注册到新浪微博
        weiboShareApi.registerApp();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tips_detail;
    }

    private void initContentView(){
        // When there are no extras, tipId becomes "" and isCollected false. The page URL then ends
        // in "tips/" with no id.
        if(getIntent() != null){
            Bundle bundle = getIntent().getExtras();
            tipId = bundle != null ? bundle.getString(TIP_ID) : "";
            isCollected = bundle != null ? bundle.getBoolean(TIP_IS_COLLECT): false;
        }
    }
    private void initViews() {
        initCollectMenu();
        initShareMenu();

        footerLayout = (LinearLayout)findViewById(R.id.footer_layout);

        mTitleBar.setTitle(getResources().getString(R.string.tips));
		mTitleBar.setRightImageRes(R.drawable.more_icon);

		infoLayout = (LinearLayout)findViewById(R.id.tips_info_layout);
        linkLayout = (LinearLayout)findViewById(R.id.reference_link_layout);
        tagLayout = (LinearLayout)findViewById(R.id.tips_tag_layout);
        tagFlowLayout = (FlowLayout)findViewById(R.id.tags);
        scrollView = (ScrollView)findViewById(R.id.scrollView);
        collectLayout = (LinearLayout)findViewById(R.id.collect_layout);

        webContainer = (FrameLayout) findViewById(R.id.web_container);
		webView=(WebView) findViewById(R.id.web_view);
        // JavaScript is enabled so that the tip page's scripts run inside the WebView.
        webView.getSettings().setJavaScriptEnabled(true);

        // The dialog is created here but not shown by this class; outside classes get it through
        // getLoadingDialog.
        loadingDialog = new MqLoadingDialog(TipsDetailActivity.this);
	}

    private void bindListeners() {
        // Each control gets its own TipsDetailClickListener tagged with a distinct integer (0, 1
        // and 2 here, 14 to 26 in the popup menus). One listener class therefore serves the title
        // bar, the footer and both menus.
        mTitleBar.setLeftBtnClickListener(new TipsDetailClickListener(this, 0));
        mTitleBar.setRightBtnClickListener(new TipsDetailClickListener(this, 1));
        footerLayout.setOnClickListener(new TipsDetailClickListener(this, 2));
        // Page-load events for this WebView go to TipsWebViewClient, which holds this activity and
        // can reach its views through the accessors.
        webView.setWebViewClient(new TipsWebViewClient (TipsDetailActivity.this));
    }

    private void requestTipDetail(){
        // The reply arrives asynchronously in tipCallBack. This method is only called from
        // outside, through triggerRequestTipDetail.
        TipNet.getInstance().getTipById(tipCallBack,tipId);
    }

    private void loadTipUrl(String tipId){
        // The URL is the server base, then "public/webview/tips/", then the id. For id "42" it
        // ends in "public/webview/tips/42".
        String webUrl = com.garbera.mq.common.Config.SERVERURL + "public/webview/tips/"+tipId;
        webView.loadUrl(webUrl);
    }

	@Override
	public void onResume() {
		super.onResume();
		//友盟添加统计代码
		MobclickAgent.onPageStart("TipsDetailActivity");
		MobclickAgent.onResume(TipsDetailActivity.this);
	}

	@Override
	public void onPause(){
		super.onPause();
		//友盟添加统计代码
		MobclickAgent.onPageEnd("TipsDetailActivity");
		MobclickAgent.onPause(TipsDetailActivity.this);
	}

	private void toggleCollect(){
        // Sends uncollect when the flag is true and collect otherwise. The flag itself is not
        // changed here; collectCallBack handles the reply.
        if(isCollected)
    		TipNet.getInstance().unCollectTip(collectCallBack, tipId);
        else
        	TipNet.getInstance().collectTip(collectCallBack, tipId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to QQCoreManager first, whatever its request code, so QQ share
        // results reach it too.
        QQCoreManager.getInstance().onActivityForResult(requestCode, resultCode, data);
        // A resultCode of -1 equals Activity.RESULT_OK. Only request code 1 with that result runs
        // toggleCollect again.
        if(requestCode == 1 && resultCode == -1){
            toggleCollect();
        }
    }

	private void initShareMenu(){
		shareMenuView = getLayoutInflater().inflate(R.layout.discover_share_menu, null);
        // The popup fills the screen and is not focusable. Key presses therefore still reach
        // onKeyDown, which closes the popup on back.
        sharePopup = new PopupWindow(shareMenuView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
        shareMenuView.findViewById(R.id.close_btn).setOnClickListener(new TipsDetailClickListener(this, 19));
        shareMenuView.findViewById(R.id.garbera_discover_share_text).setOnClickListener(new TipsDetailClickListener(this, 20));
        shareMenuView.findViewById(R.id.wechat_friend_btn).setOnClickListener(new TipsDetailClickListener(this, 21));
        shareMenuView.findViewById(R.id.weibo_btn).setOnClickListener(new TipsDetailClickListener(this, 22));
        // Each share target gets its own listener tag: 19, 20, 21, 22, 25 and 26.
        shareMenuView.findViewById(R.id.garbera_interpret_share_text).setOnClickListener(new TipsDetailClickListener(this, 25));
        shareMenuView.findViewById(R.id.QQ_zone_btn).setOnClickListener(new TipsDetailClickListener(this, 26));
	}

    private void initCollectMenu(){
        collectMenuView = getLayoutInflater().inflate(R.layout.tips_collect_menu, null);
        collectPopup = new PopupWindow(collectMenuView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
        collectMenuView.findViewById(R.id.close_btn).setOnClickListener(new TipsDetailClickListener(this, 14));
        collectMenuView.findViewById(R.id.report_btn).setOnClickListener(new TipsDetailClickListener(this, 15));
        // The delete entry in this shared menu layout is hidden for tips.
        collectMenuView.findViewById(R.id.topic_delete).setVisibility(View.GONE);
        collectMenuView.findViewById(R.id.copy_btn).setOnClickListener(new TipsDetailClickListener(this, 17));
        collectText = (TextView) collectMenuView.findViewById(R.id.collect_btn);
        collectText.setOnClickListener(new TipsDetailClickListener(this, 23));
        // The label is fixed from isCollected when the menu is built. Later changes must update it
        // through getCollectTextView.
        if (isCollected)
            collectText.setText(R.string.uncollect);
        else
            collectText.setText(R.string.collect);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back closes at most one popup per press, checking the collect menu before the share
		// menu. Only when neither is showing does it return RESULT_OK with the current collected
		// flag and finish. All three branches skip super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(collectPopup.isShowing()){
				collectPopup.dismiss();
			}else if (sharePopup.isShowing()) {
                sharePopup.dismiss();
            } else {
                Intent intent = new Intent();
        		Bundle bundle = new Bundle();
        		bundle.putBoolean(TIP_IS_COLLECT, this.isCollected);
        		intent.putExtras(bundle);
        		setResult(RESULT_OK, intent);
                finish();
            }
        } else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

    /**
     * Created at construction with the no-argument Handler constructor, so it is bound to the main
     * thread's Looper. Its messages are processed by ShareResultHandler, which holds this
     * activity.
     */
    public Handler shareHandler = new ShareResultHandler(this);

    @Override
    protected void onDestroy() {
        // Asks for a garbage collection before teardown; the runtime is free to ignore the
        // request.
        System.gc();
        super.onDestroy();
    }
}
