/*
 * Runnable that moves the splash flow forward by calling the static goNext on the stored
 * BaseSplashActiveActivity.
 */
package unnamed;

import com.garbera.mq.view.activity.BaseSplashActiveActivity;

public class SplashActiveStartTask implements Runnable {

    final BaseSplashActiveActivity activity;

    public SplashActiveStartTask(BaseSplashActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseSplashActiveActivity.goNext(activity);
    }
}
