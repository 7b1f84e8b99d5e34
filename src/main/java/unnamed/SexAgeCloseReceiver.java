/*
 * Broadcast receiver that finishes the SexAgeSettingActivity it was built with on any broadcast it
 * receives, since the intent's action is never checked.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;

public class SexAgeCloseReceiver extends BroadcastReceiver {
    final SexAgeSettingActivity activity;
    
    public SexAgeCloseReceiver(SexAgeSettingActivity act) {
        activity = act;
    }
    @Override
    public void onReceive(final Context context, final Intent intent) {
        activity.finish();
    }
}
