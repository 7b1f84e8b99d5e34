/*
 * Keeps lottery record navigation inside the web view and decides how load errors are shown.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.mq.view.activity.lottery.LotteryRecordActivity;

public class LotteryRecordWebViewClient extends WebViewClient {
    final LotteryRecordActivity activity;

    public LotteryRecordWebViewClient(LotteryRecordActivity lotteryRecordActivity) {
        this.activity = lotteryRecordActivity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Loading is stopped and the view cleared first. Host lookup, timeout and proxy
        // authentication failures swap the web view for the back layout, which the retry listener
        // hides again. Every other error code loads the bundled error page.
        view.stopLoading();
        view.clearView();
        switch (errorCode) {
            case WebViewClient.ERROR_HOST_LOOKUP:
            case WebViewClient.ERROR_TIMEOUT:
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                LotteryRecordActivity.getWebView(activity).setVisibility(View.GONE);
                LotteryRecordActivity.getBackLayout(activity).setVisibility(View.VISIBLE);
                break;
            default:
                view.loadUrl("file:///android_asset/error.html");
                break;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl means every link opens in this same view.
        view.loadUrl(url);
        return true;
    }
}
