/*
 * Keeps link navigation inside the lottery WebView and shows an error view when a load fails.
 * Connectivity-type failures hide the WebView and show the activity's retry layout, which
 * LotteryRetryListener reverses, and other errors load a bundled error page.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.mq.view.activity.lottery.LotteryActivity;

public class LotteryWebViewClient extends WebViewClient{
  final LotteryActivity activity;

  public LotteryWebViewClient(LotteryActivity activity){
    this.activity = activity;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    //在这里显示自定义错误页
    LotteryActivity.getProgressBar(activity).setVisibility(View.GONE);
    view.stopLoading();
    view.clearView();
    // Only these three codes switch to the retry layout; every other error code stays in the
    // WebView and shows the asset page.
    if(errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_PROXY_AUTHENTICATION){
      activity.webView.setVisibility(View.GONE);
      LotteryActivity.getBackLayout(activity).setVisibility(View.VISIBLE);
    } else {
      view.loadUrl("file:///android_asset/error.html");
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    LotteryActivity.getProgressBar(activity).setVisibility(View.GONE);
    view.loadUrl(url);
    // Returning true after loadUrl tells the WebView the URL has been handled, so every link opens
    // in this same view.
    return true;
  }
}
