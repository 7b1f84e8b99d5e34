/*
 * Back button for the web screen. It steps back in the page history while that is allowed and
 * possible, and otherwise hides the soft keyboard and closes the activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbera.mq.view.activity.WebviewActivity;

public class WebviewBackClickListener implements View.OnClickListener {

    final WebviewActivity activity;

    public WebviewBackClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // WebviewPageClient turns web back off after a load error, so back then closes the screen
        // even when history exists.
        if (WebviewActivity.isWebBackEnabled(activity) && WebviewActivity.getWebView(activity).canGoBack()) {
            WebviewActivity.getWebView(activity).goBack();
        } else {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when some view has focus, because its window token is
            // needed.
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
            activity.finish();
        }
    }

}
