/*
 * Drives page loading for the web screen. It shows the loading dialog when a load starts and
 * dismisses it when a page finishes or fails. On errors it swaps in a retry layout or a bundled
 * error page, and it routes links back into the same WebView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.WebviewActivity;

public class WebviewPageClient extends WebViewClient {

    final WebviewActivity activity;

    public WebviewPageClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.LOGI("WebviewActivity", "WebviewRequest:" + url);
        // The dialog is shown only if incrementPageLoadCount returns 0, the dialog exists and is
        // not showing, and the activity is not destroyed.
        if (WebviewActivity.incrementPageLoadCount(activity) == 0 && WebviewActivity.getLoadingDialog(activity) != null
                && !WebviewActivity.getLoadingDialog(activity).isShowing() && !activity.isDestory()) {
            WebviewActivity.getLoadingDialog(activity).show();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebviewActivity.setWebBackEnabled(activity, false);
        view.stopLoading();
        view.clearView();
        // Host lookup failures and the two other listed codes hide the WebView behind the refresh
        // layout, whose reload button swaps them back. Any other error loads the bundled
        // error.html.
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == -8
                || errorCode == -5) {
            WebviewActivity.getWebView(activity).setVisibility(View.GONE);
            WebviewActivity.getRefreshLayout(activity).setVisibility(View.VISIBLE);
        } else {
            view.loadUrl("file:///android_asset/error.html");
        }
        if (WebviewActivity.getLoadingDialog(activity) != null && WebviewActivity.getLoadingDialog(activity).isShowing()) {
            WebviewActivity.getLoadingDialog(activity).dismiss();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("tiao", "tiao:urlChange:" + url);
        // Returning true means the WebView never loads links by itself. Other URLs are loaded
        // here, and those starting with the two excluded prefixes are dropped.
        if (!url.startsWith("taobao") && !url.startsWith("tmall")) {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // On the score rule page the title depends on history: with back history it reads "详情"
        // (details), and on the first page it reads "金币规则" (coin rules).
        if (WebviewActivity.getUrl(activity).contains(com.garbera.mq.common.Config.SERVERURL + "public/webview/score/rule")) {
            if (WebviewActivity.getWebView(activity).canGoBack()) {
                WebviewActivity.getTitleBar(activity).setTitle("详情");
            } else {
                WebviewActivity.getPageTitleBar(activity).setTitle("金币规则");
            }
        }
        if (url.contains("about:blank")) {
            view.loadUrl("file:///android_asset/error.html");
        }
        if (WebviewActivity.getLoadingDialog(activity) != null && WebviewActivity.getLoadingDialog(activity).isShowing()) {
            WebviewActivity.getLoadingDialog(activity).dismiss();
        }

    }

}
