/*
 * Drives the tip page's WebView. A page start shows the loading dialog and hides the collect
 * layout and web container. A page finish shows them again and, unless the requesting flag is set,
 * requests the tip detail. A load error either hides the web view or loads the local error page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.mq.view.activity.discover.TipsDetailActivity;

public class TipsWebViewClient extends WebViewClient {
	final TipsDetailActivity activity;

	public TipsWebViewClient(TipsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Shown only if it exists and isn't already up, so repeated page starts don't call show
		// again.
		if (TipsDetailActivity.getLoadingDialog(activity) != null
				&& !TipsDetailActivity.getLoadingDialog(activity).isShowing()) {
			TipsDetailActivity.getLoadingDialog(activity).show();
		}
		TipsDetailActivity.getCollectLayout(activity)
				.setVisibility(View.GONE);
		TipsDetailActivity.getWebContainer(activity)
				.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		view.stopLoading();
		view.clearView();

		switch (errorCode) {
		// These three codes hide the right title button and the web view. Every other code loads
		// error.html into this view.
		case -2: // ERROR_HOST_LOOKUP
		case -8: // ERROR_TIMEOUT
		case -5: // ERROR_PROXY_AUTHENTICATION
			TipsDetailActivity.getTitleBar(activity).hideRightBtn();
			TipsDetailActivity.getWebView(activity)
					.setVisibility(View.GONE);
			break;
		default:
			view.loadUrl("file:///android_asset/error.html");
			break;
		}

		if (TipsDetailActivity.getLoadingDialog(activity).isShowing())
			TipsDetailActivity.getLoadingDialog(activity).dismiss();

		TipsDetailActivity.getCollectLayout(activity)
				.setVisibility(View.GONE);
		TipsDetailActivity.getWebContainer(activity)
				.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		TipsDetailActivity.getTitleBarRef(activity).showRightBtn();
		view.loadUrl(url);
		// Loading the URL here and returning true keeps link taps inside this WebView; the right
		// title button is shown each time.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		// When TipsLoadCallBack has set the flag and loaded error.html, this branch skips a new
		// detail request and closes the dialog here.
		if (!TipsDetailActivity.isRequesting(activity)) {
			TipsDetailActivity.getCollectLayout(activity)
					.setVisibility(View.VISIBLE);
			TipsDetailActivity.getWebContainer(activity)
					.setVisibility(View.VISIBLE);

			TipsDetailActivity.triggerRequestTipDetail(activity);
			// Resets the scroll to the top after each normal page finish.
			TipsDetailActivity.getScrollView(activity).scrollTo(0,
					0);
		} else {
			TipsDetailActivity.getWebContainer(activity)
					.setVisibility(View.VISIBLE);
			if (TipsDetailActivity.getLoadingDialog(activity).isShowing())
				TipsDetailActivity.getLoadingDialog(activity).dismiss();
		}

	}

}
