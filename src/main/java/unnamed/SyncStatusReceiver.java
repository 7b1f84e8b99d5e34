/*
 * Listens for the whole-sync broadcasts and keeps the settings activity's sync flag in step. The
 * in-progress action sets the flag true and the done action sets it false, and each then refreshes
 * the shown sync status. Other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.me.BaseSettingActivity;

public class SyncStatusReceiver extends BroadcastReceiver {

	final BaseSettingActivity activity;

	/**
	 * 构造函数
	 */
	public SyncStatusReceiver(BaseSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("action_all_sync_ing")) {
			BaseSettingActivity.setSyncIdle(activity, true);
			// The refresh follows the flag change so the status shown reflects the new value.
			BaseSettingActivity.refreshSyncStatus(activity);
		} else if (action.equals("action_all_sync_done")) {
			BaseSettingActivity.setSyncIdle(activity, false);
			BaseSettingActivity.refreshSyncStatus(activity);
		}
	}
}
