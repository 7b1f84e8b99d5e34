/*
 * Closes the web screen outright, skipping the page history that WebviewBackClickListener would
 * first walk back through.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.WebviewActivity;

public class WebviewCloseClickListener implements View.OnClickListener {

    final WebviewActivity activity;

    public WebviewCloseClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
