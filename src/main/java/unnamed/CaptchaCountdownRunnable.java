/*
 * Background loop that, while the activity's countdown is above 1, sleeps one second and then
 * sends an empty message to the activity's handler, which does the decrement.
 */
package unnamed;

import android.os.Message;

import com.garbera.mq.view.activity.auth.CaptchaConfrimActivity;

public class CaptchaCountdownRunnable implements Runnable {

    final CaptchaConfrimActivity activity;

    public CaptchaCountdownRunnable(CaptchaConfrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (CaptchaConfrimActivity.getCountdown(activity) > 1) {
                Thread.sleep(1000);
                CaptchaConfrimActivity.getHandler(activity).sendMessage(new Message());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
