package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Closes the mall screen or a mall page.
 */
public class MallBackClickListener implements View.OnClickListener {
    final Activity activity;

    public MallBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
