/*
 * Retry button for the error state. It hides the refresh layout, shows the WebView again and
 * reloads it, reversing the swap WebviewPageClient makes on some load errors.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.WebviewActivity;

public class WebviewReloadClickListener implements View.OnClickListener {

    final WebviewActivity activity;

    public WebviewReloadClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens while the activity has no WebView.
        if (WebviewActivity.getWebView(activity) != null) {
            WebviewActivity.getRefreshLayout(activity).setVisibility(View.GONE);
            WebviewActivity.getWebView(activity).setVisibility(View.VISIBLE);
            WebviewActivity.getWebView(activity).reload();
        }
    }

}
