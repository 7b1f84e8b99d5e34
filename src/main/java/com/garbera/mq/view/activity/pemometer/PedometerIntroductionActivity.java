/*
 * Shows the pedometer introduction with an on/off toggle. The flag starts from
 * PedometerManage.getPedometerState() and sets the toggle's first checked state. Clicks on the
 * header and toggle go to listeners that receive this activity.
 */
package com.garbera.mq.view.activity.pemometer;

import android.os.Bundle;
import android.widget.ToggleButton;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;

import unnamed.PedometerIntroBackListener;
import unnamed.PedometerIntroToggleListener;

public class PedometerIntroductionActivity extends BaseActivity {

	/**
	 * The static accessors let outside code read or replace the private flag on a given instance.
	 * The setter returns the stored value and changes neither the toggle nor PedometerManage.
	 */
	public static boolean isPedometerOn(
			PedometerIntroductionActivity pedometerIntroductionActivity) {
		return pedometerIntroductionActivity.enabled;
	}

	public static boolean setPedometerOn(
			PedometerIntroductionActivity pedometerIntroductionActivity,
			boolean enabled2) {
		pedometerIntroductionActivity.enabled = enabled2;
		return enabled2;
	}


	private ToggleButton toggleButton;
	private boolean enabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pedometer_introduction_activity);

		findViewById(R.id.header_layout).setOnClickListener(
				new PedometerIntroBackListener(this));
		enabled = PedometerManage.getInstance().getPedometerState();
		toggleButton = (ToggleButton) findViewById(R.id.pedometer_toggle_button);
		toggleButton
				.setOnClickListener(new PedometerIntroToggleListener(this));
		// The state is read before the toggle is set up, so the switch opens showing the stored
		// value.
		toggleButton.setChecked(enabled);
	}

}
