/*
 * Web view client for the mission detail page. On a load error it stops and blanks the page, then
 * posts message 1 so the handler hides the status layout, and hides the header. It then loads a
 * bundled error page or swaps the top layout for the back layout, whose listener reloads. Clicked
 * links load inside the same web view.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.mission.MissionDetailActivity;

public class MissionDetailWebViewClient extends WebViewClient {
    final MissionDetailActivity activity;

    public MissionDetailWebViewClient(MissionDetailActivity missiondetailactivity) {
        activity = missiondetailactivity;
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        webview.stopLoading();
        webview.clearView();
        Message message = activity.handler.obtainMessage();
        message.what = 1;
        activity.handler.sendMessage(message);
        activity.findViewById(R.id.mission_detail_header).setVisibility(View.GONE);
        // host lookup, timeout and proxy authentication errors show the retry layout
        if(errorCode != -2 && errorCode != -8 && errorCode != -5) {
            webview.loadUrl("file:///android_asset/error.html");
        } else {
            MissionDetailActivity.getTopLayout(activity).setVisibility(View.GONE);
            MissionDetailActivity.getBackLayout(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        // Returning true tells the web view the URL was handled here after it was loaded in place.
        return true;
    }
}
