/*
 * Broadcast receiver that finishes the WeekTargetActivity it holds on any broadcast it receives,
 * without checking the intent's action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.goal.WeekTargetActivity;

public class WeekTargetCloseReceiver extends BroadcastReceiver {
    final WeekTargetActivity activity;
    
    public WeekTargetCloseReceiver(WeekTargetActivity act) {
        activity = act;
    }
    @Override
    public void onReceive(final Context context, final Intent intent) {
        activity.finish();
    }
}
