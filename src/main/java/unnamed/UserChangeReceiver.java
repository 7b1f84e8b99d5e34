/*
 * Broadcast receiver that reloads RecordFragment data when the user logs in or out. It appends a
 * line to a calorie log file, refreshes the calorie summary, pedometer and calorie views, then
 * shows the current sync-failure count from SyncManager. Any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.fragment.home.RecordFragment;

public class UserChangeReceiver extends BroadcastReceiver{

    final RecordFragment fragment;

    public UserChangeReceiver(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("action_user_login") || action.equals("action_user_logout")) {
            LogUtils.logAppendToFile("countcalorylog", "changeuser");
            RecordFragment.refreshCalorySummary(fragment);
            RecordFragment.refreshPedometer(fragment);
            RecordFragment.refreshCalory(fragment);
            RecordFragment.showSyncFailure(fragment, SyncManager.getSyncFailureCount());
        }
    }

}
