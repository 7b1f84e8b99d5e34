/*
 * Tracks from broadcasts whether a sync is running. The done action clears the syncing flag and
 * the in-progress action sets it. Any other action leaves the flag unchanged, and every received
 * intent then triggers a view refresh.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.me.SyncActivity;

public class SyncPageStatusReceiver extends BroadcastReceiver {
	final SyncActivity activity;

	public SyncPageStatusReceiver(SyncActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("action_all_sync_done")) {

			SyncActivity.setSyncing(activity, false);

		} else if (action.equals("action_all_sync_ing")) {

			SyncActivity.setSyncing(activity, true);

		} else if (action.equals("action_all_sync_done")) {

			SyncActivity.setSyncing(activity, false);
		}

		SyncActivity.requestUpdateView(activity);
	}

}
