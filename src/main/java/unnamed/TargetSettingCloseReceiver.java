/*
 * Broadcast receiver that finishes the TargetSettingActivity it holds whenever any broadcast
 * reaches it, without checking the intent's action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.goal.TargetSettingActivity;

public class TargetSettingCloseReceiver extends BroadcastReceiver {
    final TargetSettingActivity activity;
    
    public TargetSettingCloseReceiver(TargetSettingActivity act) {
        activity = act;
    }
    @Override
    public void onReceive(final Context context, final Intent intent) {
        activity.finish();
    }
}
