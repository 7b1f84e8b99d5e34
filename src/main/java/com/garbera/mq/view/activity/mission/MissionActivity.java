/*
 * Hosts a MissionFragment: the activity sets its layout and adds a new fragment into
 * R.id.container in a single transaction.
 */
package com.garbera.mq.view.activity.mission;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.fragment.mission.MissionFragment;

public class MissionActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mission);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		MissionFragment missionFragment = new MissionFragment();
		fragmentTransaction.add(R.id.container, missionFragment);
		fragmentTransaction.setCustomAnimations(
				R.anim.in_right_to_left,
				R.anim.in_right_to_left);
		// commit schedules the transaction on the main thread, so the fragment is attached after
		// onCreate returns.
		fragmentTransaction.commit();
	}
}
