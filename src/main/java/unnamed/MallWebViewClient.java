package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.mq.view.activity.discover.MallDetailActivity;
import com.garbera.mq.widget.dialog.MqLoadingDialog;

/**
 * Drives the mall page screen from WebView load events: the loading dialog for the first page, and
 * on a failed load either the retry bar or the bundled error page.
 */
public class MallWebViewClient extends WebViewClient {

    final MallDetailActivity activity;

    public MallWebViewClient(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MqLoadingDialog dialog = MallDetailActivity.getLoadingDialog(activity);
        if (MallDetailActivity.incrementClickCount(activity) == 0 && dialog != null && !dialog.isShowing()
                && !activity.isDestory()) {
            dialog.show();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        MallDetailActivity.setBackEnabled(activity, false);
        view.stopLoading();
        view.clearView();
        // No host, a time-out or a proxy that asks for a login show the retry bar; other errors the
        // error page.
        if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_PROXY_AUTHENTICATION) {
            view.setVisibility(View.GONE);
            MallDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
        } else {
            view.loadUrl("file:///android_asset/error.html");
        }
        onPageFinished(view, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links stay in this view; the shops' own app schemes are not loaded.
        if (!url.startsWith("taobao") && !url.startsWith("tmall")) {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        MqLoadingDialog dialog = MallDetailActivity.getLoadingDialog(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
