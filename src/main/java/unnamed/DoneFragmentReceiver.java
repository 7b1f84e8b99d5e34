/*
 * Broadcast receiver that forwards mission, task and user events to a DoneFragment. Sync-complete
 * and logout events are turned into messages on the fragment's handler, so the list is reloaded or
 * cleared on the handler's thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.fragment.mission.DoneFragment;

public class DoneFragmentReceiver extends BroadcastReceiver {
	final DoneFragment fragment;

	public DoneFragmentReceiver(DoneFragment donefragment) {
		super();
		this.fragment = donefragment;
	}

	public void onReceive(Context context, Intent intent)
	{
		if (intent != null)
		{
			String action = intent.getAction();
			// Each action has its own if rather than else-if, but the action strings are all
			// different, so at most one branch acts on each intent.
			if (action.equals("action_mission_del"))
				DoneFragment.onMissionDeleted(this.fragment, intent);
			if (action.equals("action_taskstate_change"))
				DoneFragment.onTaskStateChanged(this.fragment, intent);
			if (action.equals("action_user_login"))
				DoneFragment.getLoadingView(this.fragment).showLoading();
			if (action.equals("action_sync_done")) {
				// The current data is redrawn right away. Then, if a token is present, message 1
				// asks for a reload. Without a token, message 2 asks for the list to be emptied,
				// which is what a DoneFragmentHandler does with 2.
				DoneFragment.getDoneAdapter(this.fragment).notifyDataSetChanged();

				if (MqHelper.hasToken()) {
					this.fragment.handler.sendEmptyMessage(1);
				} else {
					this.fragment.handler.sendEmptyMessage(2);
				}
			}

			if (action.equals("action_user_logout")) {
				// Logout reuses message 2, so the done list is cleared the same way as after a
				// sync with no token.
				this.fragment.handler.sendEmptyMessage(2);
			}

			if (action.equals("action_undonetask_checked"))
				DoneFragment.onUndoneTaskChecked(this.fragment, intent);
		}
	}
}
