/*
 * Drives the lottery WebView. Every link loads in the same view, and the activity's loading dialog
 * is dismissed when a page finishes. Failed loads switch to the retry layout or a bundled error
 * page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;

public class ScoreLotteryWebViewClient extends WebViewClient{
  final ScoreLotteryActivity activity;

  public ScoreLotteryWebViewClient(ScoreLotteryActivity activity){
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // onPageFinished runs for every completed load, so this may run repeatedly; the checks keep it
    // away from a null dialog or a destroyed activity.
    if(ScoreLotteryActivity.getLoadingDialog(activity) != null && !ScoreLotteryActivity.getBaseActivity(activity).isDestroyed()){
      ScoreLotteryActivity.getLoadingDialog(activity).dismiss();
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    // Loading is stopped and the view cleared first so that the failed page's partial content does
    // not stay on screen.
    view.stopLoading();
    view.clearView();
    // Host lookup, timeout and proxy authentication errors hide the WebView and show the retry
    // layout; any other code renders the asset error page inside the WebView.
    if(errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_PROXY_AUTHENTICATION){
      ScoreLotteryActivity.getWebView(activity).setVisibility(View.GONE);
      ScoreLotteryActivity.getRetryLayout(activity).setVisibility(View.VISIBLE);
    } else {
      view.loadUrl("file:///android_asset/error.html");
    }
  }
}
