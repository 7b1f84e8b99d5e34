/*
 * Keeps link navigation inside the preview's WebView and handles load errors. On each error it
 * stops and clears the page, tells the activity's handler with code 1 to hide the add control, and
 * hides the diary entry. It then either swaps to the native error view or loads a bundled error
 * page.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

public class MissionPreviewWebViewClient extends WebViewClient {
    final MissionPriviewActivity activity;

    public MissionPreviewWebViewClient(MissionPriviewActivity missionPriviewActivity) {
        this.activity=missionPriviewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Loading the URL here and returning true makes the WebView itself follow every link.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        view.stopLoading();
        view.clearView();
        Message message = activity.handler.obtainMessage();
        message.what = 1;
        activity.handler.sendMessage(message);
        // The diary entry is hidden for every error code, before the branch below chooses how to
        // show the error.
        activity.findViewById(R.id.activity_preview_diary).setVisibility(View.GONE);

        if (errorCode == -2 || errorCode == -8 || errorCode == -5)
            // host lookup failure, timeout or proxy authentication failure
        {
            activity.getPageView(activity).setVisibility(View.GONE);
            activity.getErrorView(activity).setVisibility(View.VISIBLE);
        } else {
            // Any other error code shows the asset error page inside the WebView, while the page
            // view stays visible.
            view.loadUrl("file:///android_asset/error.html");

        }
    }

}
