/*
 * Runnable that records the end of the first run by setting the static isFisrstRunFinish flag on
 * MqBackgroundService, where any reader of it sees it.
 */
package unnamed;

import com.garbera.mq.service.MqBackgroundService;
import com.garbera.mq.view.activity.BaseMainActivity;

public class FirstRunFinishTask implements Runnable {

    final BaseMainActivity activity;

    public FirstRunFinishTask(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MqBackgroundService.isFisrstRunFinish = true;
    }
}
