/*
 * Shows a web page in a WebView, taking the url and title from a Bundle stored under the "bundle"
 * extra. onCreate reads the arguments, then builds the views, which starts loading the url, and
 * only then attaches the title-bar and reload listeners and WebviewPageClient. The static
 * accessors let those helper classes reach the private state: the loading dialog, reload layout,
 * back-enable flag and page-load counter. The hardware back key steps back through the page
 * history while webBackEnabled is true.
 */
package com.garbera.mq.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBar;
import com.garbera.mq.widget.dialog.MqLoadingDialog;

import unnamed.WebviewCloseClickListener;
import unnamed.WebviewBackClickListener;
import unnamed.WebviewReloadClickListener;
import unnamed.WebviewPageClient;

public class WebviewActivity extends BaseActivityR{

    // 网址
    private String url;
    private String title;
    // 浏览器
    private WebView webView;
    private LinearLayout refreshLayout;
    private MqLoadingDialog loadingDialog;
    /**
     * While true, the back key navigates the page history instead of leaving the activity.
     */
    private boolean webBackEnabled = true;
    private int pageLoadCount = 0;

    public static final String WebviewActivity = "WebviewActivity";
    public static final String WebviewActivity_title = "title";
    public static final String WebviewActivity_url = "url";
    public static final String WebviewActivity_bundle = "bundle";

    public static boolean isWebBackEnabled(WebviewActivity activity) {
        return activity.webBackEnabled;
    }

    public static boolean setWebBackEnabled(WebviewActivity activity, boolean enabled) {
        activity.webBackEnabled = enabled;
        return enabled;
    }

    public static WebView getWebView(WebviewActivity activity) {
        return activity.webView;
    }

    public static LinearLayout getRefreshLayout(WebviewActivity activity) {
        return activity.refreshLayout;
    }

    // 返回自增前的计数
    public static int incrementPageLoadCount(WebviewActivity activity) {
        // Returns the count before incrementing: the first call returns 0, the next 1.
        return activity.pageLoadCount++;
    }

    public static MqLoadingDialog getLoadingDialog(WebviewActivity activity) {
        return activity.loadingDialog;
    }

    public static String getUrl(WebviewActivity activity) {
        return activity.url;
    }

    public static TitleBar getTitleBar(WebviewActivity activity) {
        return activity.mTitleBar;
    }

    /**
     * Returns the same title bar as getTitleBar.
     */
    public static TitleBar getPageTitleBar(WebviewActivity activity) {
        return activity.mTitleBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        initViews();
        initContentView();
    }

    private void initContentView() {
        mTitleBar.setRightBtnClickListener(new WebviewCloseClickListener(this));
        mTitleBar.setLeftBtnClickListener(new WebviewBackClickListener(this));
        refreshLayout.setOnClickListener(new WebviewReloadClickListener(this));
        webView.setWebViewClient(new WebviewPageClient(this));
    }

    private void readArguments() {
        Bundle bundle = getIntent().getBundleExtra(WebviewActivity_bundle);
        if (bundle != null) {
            url = bundle.getString(WebviewActivity_url);
            title = bundle.getString(WebviewActivity_title);
        }
        mTitleBar.setTitle(title);
        mTitleBar.setRightText("关闭");

        // Pages whose url contains "score/detail", "score/rule" or "policy.html" hide the close
        // text.
        if (url.contains("score/detail")||url.contains("score/rule")||url.contains("policy.html")) {
            mTitleBar.hideRightText();
        }
    }

    private void initViews() {
        loadingDialog = new MqLoadingDialog(this);
        refreshLayout = (LinearLayout) findViewById(R.id.webview_reload_layout);


        webView = (WebView) findViewById(R.id.webView1);
        // JavaScript is enabled before loadUrl, so the first page runs with it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped on destroy, so it does not outlive the activity's
        // window.
        if(loadingDialog != null)
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when back navigation is enabled and the WebView has history.
        // Otherwise default handling applies, which normally closes the activity.
        if (webBackEnabled && (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
