/*
 * Broadcast receiver that passes mission and user events to a ProcessFragment. Sync completion is
 * turned into handler messages, so loading happens on the handler's thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.fragment.mission.ProcessFragment;

public class ProcessFragmentReceiver extends BroadcastReceiver {
	final ProcessFragment fragment;

	public ProcessFragmentReceiver(ProcessFragment processfragment) {
		super();
		fragment = processfragment;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String s = intent.getAction();
			// The else-if chain means only the first action that matches is handled. Checked
			// undone tasks and task time changes share doUserMissionUpdated.
			if (s.equals("action_mission_add"))
				ProcessFragment.doMissionAdded(fragment, intent);
			else
				if (s.equals("action_mission_giveup"))
					ProcessFragment.doMissionGiveUp(fragment, intent);
				else
					if (s.equals("action_undonetask_checked"))
						ProcessFragment.doUserMissionUpdated(fragment, intent);
					else
						if (s.equals("action_task_timechange"))
							ProcessFragment.doUserMissionUpdated(fragment, intent);
						else
							if (s.equals("action_taskstate_change"))
								ProcessFragment.doTaskStateChanged(fragment, intent);
							else
								if (s.equals("action_user_login"))
									fragment.onRefresh();
								else
									if (s.equals("action_sync_done")) {
										// With a token, message 1 reloads the doing missions.
										// Without one, message 2 shows the empty hint. The
										// recommended list is redrawn either way.
										if (MqHelper.hasToken()) {
											fragment.handler.sendEmptyMessage(1);
										} else {
											fragment.handler.sendEmptyMessage(2);
										}

										ProcessFragment.getRecommendAdapter(this.fragment).notifyDataSetChanged();
									} else {
										if (s.equals("action_user_logout")) {
											// On logout the empty hint is shown first, then
											// onRefresh starts a reload.
											ProcessFragment.doAddEmptyHint(fragment);
											fragment.onRefresh();
										}
									}
		}
	}
}
