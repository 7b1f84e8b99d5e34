/*
 * Broadcast receiver that asks AllGroupActivity's refresh handler for message 1 when an intent
 * with the message-update action arrives; other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.group.AllGroupActivity;

public class AllGroupUpdateReceiver extends BroadcastReceiver {
    final AllGroupActivity activity;
    
    public AllGroupUpdateReceiver(AllGroupActivity act) {
        activity = act;
    }
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // An intent with no action makes getAction return null, and this call then throws.
        if (intent.getAction().equals("action_mq_message_update")) {
            AllGroupActivity.getRefreshHandler(activity).sendEmptyMessage(1);
        }
    }
}
