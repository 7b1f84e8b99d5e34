/*
 * Runnable that initialises logging with the application context, sets the splash activity's
 * intro-ready flag, then calls tryStartSplashActive, the same call SplashFlagTask makes after
 * setting data-ready.
 */
package unnamed;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.SplashActivity;

// 初始化完毕的标志
public class SplashLoginCheckTask implements Runnable {

    final SplashActivity activity;

    public SplashLoginCheckTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtils.checkInitContext(activity.getApplicationContext());
        SplashActivity.setIntroReady(activity, true);

        SplashActivity.tryStartSplashActive(activity);
    }
}
