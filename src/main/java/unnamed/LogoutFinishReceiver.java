/*
 * Broadcast receiver that logs the activity and then finishes it, whatever intent arrives. It
 * keeps a reference to that activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.base.BaseActivityR;

public class LogoutFinishReceiver extends BroadcastReceiver {

    final BaseActivityR activity;

    public LogoutFinishReceiver(BaseActivityR activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.LOGE("ACTION_MQ_LOGOUT", "boradactfinish" + activity.mActivity);
        // The intent and context are not read, so any broadcast this receiver is registered for
        // closes the activity.
        activity.finish();
    }
}
