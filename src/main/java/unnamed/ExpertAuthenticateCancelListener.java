package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.ExpertAuthenticateActivity;

/**
 * Cancel goes through the same discard check as the back key.
 */
public class ExpertAuthenticateCancelListener implements View.OnClickListener {

    final ExpertAuthenticateActivity activity;

    public ExpertAuthenticateCancelListener(ExpertAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkSave();
    }
}
