/*
 * Hosts a JavaScript-enabled WebView that opens a URL and title passed in through a nested Bundle
 * extra. The back icon, action text, bottom bar and page client are separate listener classes;
 * they reach this activity's private views, loading dialog, back flag and click counter through
 * the public static accessors. onKeyDown reads the back flag, which those classes may switch, to
 * decide whether hardware back walks the WebView history or falls to default handling.
 */
package com.garbera.mq.view.activity.discover;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.dialog.MqLoadingDialog;

import unnamed.MallBackClickListener;
import unnamed.MallBottomClickListener;
import unnamed.MallWebViewClient;

public class MallDetailActivity extends BaseActivity {

    public static final String MallDetailActivity = "WebviewActivity";
    /**
     * Callers must put url and title inside a Bundle stored under this extra key, not directly on
     * the intent; otherwise both stay null.
     */
    public static final String WebviewActivity_bundle = "bundle";
    public static final String WebviewActivity_url = "url";
    public static final String WebviewActivity_title = "title";
    private String url, title;
    private WebView webView;
    private LinearLayout bottomLayout;
    private MqLoadingDialog loadingDialog;
    private TextView actionText;

    /**
     * When false, onKeyDown skips WebView history and passes the back key straight to the default
     * handling.
     */
    private boolean backEnabled = true;
    private int clickCount = 0;

    /**
     * These static accessors let listener and client classes in other packages reach private state.
     */
    public static WebView getWebView(MallDetailActivity activity) {
        return activity.webView;
    }

    public static LinearLayout getBottomLayout(MallDetailActivity activity) {
        return activity.bottomLayout;
    }

    public static MqLoadingDialog getLoadingDialog(MallDetailActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Returns the value it was given so a caller can set the flag and use it in one expression.
     */
    public static boolean setBackEnabled(MallDetailActivity activity, boolean enabled) {
        activity.backEnabled = enabled;
        return enabled;
    }

    // 返回自增前的计数
    public static int incrementClickCount(MallDetailActivity activity) {
        return activity.clickCount++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_detail_layout);
        loadingDialog = new MqLoadingDialog(this);

        // With no bundle, url and title stay null, so the title view gets null text and loadUrl
        // receives null.
        Bundle bundle = getIntent().getBundleExtra(WebviewActivity_bundle);

        if (bundle != null) {
            url = bundle.getString(WebviewActivity_url);
            title = bundle.getString(WebviewActivity_title);
        }

        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.left_img).setOnClickListener(new MallBackClickListener(this));
        actionText = (TextView) this.findViewById(R.id.button_text);
        actionText.setVisibility(View.VISIBLE);
        actionText.setOnClickListener(new MallBackClickListener(this));

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(new MallBottomClickListener(this));

        webView = (WebView) findViewById(R.id.web_view);
        // JavaScript is enabled before the client is attached and before loadUrl, so the first
        // page already runs its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebViewClient(new MallWebViewClient(this));

        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing keeps the dialog from outliving the window; nulling it lets the static
        // accessor return null after destruction.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; on the first page, or when backEnabled
        // is false, super handles the key as usual.
        if (backEnabled && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
