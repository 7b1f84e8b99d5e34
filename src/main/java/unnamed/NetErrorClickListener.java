/*
 * Click handler that passes any click to the activity's net-error handler. It ignores which view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.base.BaseActivityR;

public class NetErrorClickListener implements View.OnClickListener {

    final BaseActivityR activity;

    public NetErrorClickListener(BaseActivityR activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNetErrorClick();
    }
}
