/*
 * Click listener that closes the MissionFragment's host activity.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.mission.MissionFragment;

public class MissionFragmentBackClickListener implements View.OnClickListener {
	final MissionFragment fragment;

	public MissionFragmentBackClickListener(MissionFragment missionfragment) {
		this.fragment = missionfragment;
	}

	public void onClick(View view) {
		// Ending the whole activity, not popping the fragment, closes the screen that hosts it.
		this.fragment.getActivity().finish();
	}
}
