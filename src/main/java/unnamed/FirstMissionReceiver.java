package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.fragment.mission.MissionFragment;

/**
 * "action_first_mission": the mission home turns to its third tab, the full mission list, so a
 * first mission can be picked.
 */
public class FirstMissionReceiver extends BroadcastReceiver {
	final MissionFragment fragment;

	public FirstMissionReceiver(MissionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("action_first_mission".equals(intent.getAction()) && fragment.mViewPager != null) {
			fragment.mViewPager.setCurrentItem(2);
		}
	}
}
