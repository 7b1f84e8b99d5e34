/*
 * Web view client for the view-only mission screen. On a load error it stops and blanks the page,
 * then loads a bundled error page or shows the back layout, whose reload listener retries. Unlike
 * the detail client, it leaves the top, header and status layouts alone.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.mq.view.activity.mission.MissionDetailActivityViewonly;

public class ViewOnlyWebViewClient extends WebViewClient {
    final MissionDetailActivityViewonly activity;

    public ViewOnlyWebViewClient(MissionDetailActivityViewonly missiondetailactivityviewonly) {
        activity = missiondetailactivityviewonly;
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        webview.stopLoading();
        webview.clearView();
        // host lookup, timeout and proxy authentication errors show the retry layout
        if(errorCode != -2 && errorCode != -8 && errorCode != -5) {
            webview.loadUrl("file:///android_asset/error.html");
        } else {
            MissionDetailActivityViewonly.getBackLayout(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        // Returning true marks the URL as handled after it loads in this web view, so links stay
        // inside it.
        return true;
    }
}
