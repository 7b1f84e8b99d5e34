package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.view.base.BaseActivityR;

import unnamed.UserHelpClickListener;
import unnamed.UserHelpWebClient;

/**
 * Help page shown in a WebView, with the feedback action on both the right title button and the
 * feedback row.
 */
public class UserHelpActivity extends BaseActivityR {
    private WebView mWebView;
    private LinearLayout feedbackLayout;

    public WebView getWebView() {
        return mWebView;
    }

    public LinearLayout getFeedbackLayout() {
        return feedbackLayout;
    }

    public boolean isCanGoBackInWebView() {
        return canGoBackInWebView;
    }

    public void setCanGoBackInWebView(boolean canGoBack) {
        canGoBackInWebView = canGoBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.setTitle("使用帮助");
        mTitleBar.setRightText("意见反馈");
        mTitleBar.setLeftBtnClickListener(new UserHelpClickListener(this, 1));
        mTitleBar.setRightBtnClickListener(new UserHelpClickListener(this, 3));
        mWebView = (WebView) findViewById(R.id.page);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(com.garbera.mq.common.Config.SERVERURL + "public/webview/help/title");
        mWebView.setWebViewClient(new UserHelpWebClient(this));

        feedbackLayout = (LinearLayout) findViewById(R.id.layout_feedback);
        feedbackLayout.setOnClickListener(new UserHelpClickListener(this, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * While true, Back walks the WebView's own history before leaving the screen.
     */
    private boolean canGoBackInWebView = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击后退按钮让WebView后退一页
        if (canGoBackInWebView) {
            // Back is consumed only when there is an earlier page. Otherwise it falls through to
            // the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                mWebView.goBack();
                return true; // 已处理
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
