package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.MallActivity;

/**
 * Closes the mall screen.
 */
public class MallBackClickListener implements View.OnClickListener {
    final MallActivity activity;

    public MallBackClickListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
