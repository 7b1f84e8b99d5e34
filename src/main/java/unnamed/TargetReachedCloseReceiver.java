/*
 * Broadcast receiver that finishes the TargetReachedActivity it holds whenever any broadcast
 * reaches it, without checking the intent's action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.goal.TargetReachedActivity;

public class TargetReachedCloseReceiver extends BroadcastReceiver {
    final TargetReachedActivity activity;
    
    public TargetReachedCloseReceiver(TargetReachedActivity act) {
        activity = act;
    }
    @Override
    public void onReceive(final Context context, final Intent intent) {
        activity.finish();
    }
}
