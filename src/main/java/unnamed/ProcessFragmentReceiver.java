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
			// Only the first matching action runs. Checked-task and time-change actions share one
			// handler.
			String s = intent.getAction();
			if (s.equals("action_mission_add"))
				ProcessFragment.onMissionAdded(fragment, intent);
			else
				if (s.equals("action_mission_giveup"))
					ProcessFragment.onMissionGivenUp(fragment, intent);
				else
					if (s.equals("action_undonetask_checked"))
						ProcessFragment.onTaskChanged(fragment, intent);
					else
						if (s.equals("action_task_timechange"))
							ProcessFragment.onTaskChanged(fragment, intent);
						else
							if (s.equals("action_taskstate_change"))
								ProcessFragment.onTaskStateChanged(fragment, intent);
							else
								if (s.equals("action_user_login"))
									ProcessFragment.onUserChanged(fragment);
								else
									if (s.equals("action_sync_done")) {
										// After a sync, code 1 reloads processes when a token
										// exists and code 2 shows the empty state otherwise.
										// Recommendations refresh either way.
										if (MqHelper.hasToken()) {
											fragment.handler.sendEmptyMessage(1);
										} else {
											fragment.handler.sendEmptyMessage(2);
										}

										ProcessFragment.getRecommendAdapter(this.fragment).notifyDataSetChanged();
									} else {
										// On logout the empty state is shown before the user
										// change handling runs.
										if (s.equals("action_user_logout")) {
											ProcessFragment.showEmptyProcess(fragment);
											ProcessFragment.onUserChanged(fragment);
										}
									}
		}
	}
}
