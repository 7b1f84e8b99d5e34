/*
 * Keeps help-page navigation inside the WebView and turns load errors into a fallback. Host
 * lookup, timeout and proxy authentication errors swap the web view for the feedback layout; other
 * errors show a bundled error page.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.mq.view.activity.me.UserHelpActivity;

public class UserHelpWebClient extends WebViewClient {
	final UserHelpActivity userHelpActivity;
	
	public UserHelpWebClient(UserHelpActivity userHelpActivity) {
		super();
		this.userHelpActivity = userHelpActivity;
	}

	@Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        // handle the error
		userHelpActivity.setCanGoBackInWebView(false);
        // With the flag cleared just above, the help screen's back action finishes the activity
        // instead of stepping back through WebView history.
        view.stopLoading();
        view.clearView();
        if (errorCode==ERROR_HOST_LOOKUP
        	   	       || errorCode==ERROR_TIMEOUT
        	   	       || errorCode==ERROR_PROXY_AUTHENTICATION)
           	   	   {
			userHelpActivity.getWebView().setVisibility(View.GONE);
			userHelpActivity.getFeedbackLayout().setVisibility(View.VISIBLE);
		} else {
			view.loadUrl("file:///android_asset/error.html");
		}
    }
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
	}
}
