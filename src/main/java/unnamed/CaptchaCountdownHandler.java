/*
 * Runs each countdown tick on this Handler's thread. CaptchaCountdownRunnable posts one message a
 * second, and each message lowers the activity's countdown by one and relabels it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;

public class CaptchaCountdownHandler extends Handler {

    final CaptchaConfrimActivity activity;

    public CaptchaCountdownHandler(CaptchaConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages can still arrive after the screen is destroyed, so they are dropped without
        // touching its views.
        if (activity.isDestroyed()) {
            return;
        }
        super.handleMessage(msg);
        if (CaptchaConfrimActivity.getCountdown(activity) > 1) {
            CaptchaConfrimActivity.decrementCountdown(activity);
            CaptchaConfrimActivity.getCountdownText(activity).setText(CaptchaConfrimActivity.getCountdown(activity) + "s");
        } else {
            CaptchaConfrimActivity.getCountdownText(activity).setVisibility(View.GONE);
            CaptchaConfrimActivity.getResendButton(activity).setVisibility(View.VISIBLE);
        }
    }
}
