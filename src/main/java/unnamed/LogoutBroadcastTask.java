/*
 * Runnable that logs and then sends an action_mq_logout broadcast through the main activity's
 * sendBroadcast, reaching any receiver registered for that action.
 */
package unnamed;

import android.content.Intent;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.BaseMainActivity;

public class LogoutBroadcastTask implements Runnable {

    final BaseMainActivity activity;

    public LogoutBroadcastTask(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setAction("action_mq_logout");
        LogUtils.LOGE("ACTION_MQ_LOGOUT", "ACTION_MQ_LOGOUT");
        activity.sendBroadcast(intent);
    }
}
