/*
 * Runnable that sets the splash activity's data-ready flag, then calls tryStartSplashActive, as
 * SplashLoginCheckTask does after its own flag.
 */
package unnamed;

import com.garbera.mq.view.activity.SplashActivity;

// 标志数据准备完成
public class SplashFlagTask implements Runnable {

    final SplashActivity activity;

    public SplashFlagTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.setDataReady(activity, true);
        SplashActivity.tryStartSplashActive(activity);
    }
}
