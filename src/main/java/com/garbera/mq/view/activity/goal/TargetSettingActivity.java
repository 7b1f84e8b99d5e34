package com.garbera.mq.view.activity.goal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyGoal;

import java.util.UUID;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;
import unnamed.TargetSettingCloseReceiver;
import unnamed.TargetSettingConfirmClickListener;
import unnamed.TargetSettingDecimalWheelListener;
import unnamed.TargetSettingWheelListener;

/**
 * Goal step after the activity level: picks the target weight on an integer and a tenths wheel,
 * from MIN_WEIGHT up to the start weight. A target equal to the start weight goes straight to the
 * evaluation, any lower one to the weekly pace step.
 */
public class TargetSettingActivity extends GoalBaseActivity {

	private static final int MIN_WEIGHT = 30;
	private final String kgUnit = "Kg";

	private MyGoal goal;
	/**
	 * Passed on to the next step; 2 when the goal is reset from the weight screen or after reaching
	 * the target.
	 */
	private int mode;
	private float startWeight;
	private float goalWeight;
	private int startInt, startDecimal;
	private int intWheelIndex, decimalWheelIndex;
	private AbstractWheel intWheel, decimalWheel;

	private BroadcastReceiver closeReceiver = new TargetSettingCloseReceiver(this);

	// Static accessors used by the listener classes
	public static MyGoal getGoal(TargetSettingActivity activity) {
		return activity.goal;
	}

	public static int getMode(TargetSettingActivity activity) {
		return activity.mode;
	}

	public static int getMinWeight(TargetSettingActivity activity) {
		return MIN_WEIGHT;
	}

	public static float getStartWeight(TargetSettingActivity activity) {
		return activity.startWeight;
	}

	public static float getGoalWeight(TargetSettingActivity activity) {
		return activity.goalWeight;
	}

	public static void setGoalWeight(TargetSettingActivity activity, float weight) {
		activity.goalWeight = weight;
	}

	public static int getIntWheelIndex(TargetSettingActivity activity) {
		return activity.intWheelIndex;
	}

	public static void setIntWheelIndex(TargetSettingActivity activity, int index) {
		activity.intWheelIndex = index;
	}

	public static int getDecimalWheelIndex(TargetSettingActivity activity) {
		return activity.decimalWheelIndex;
	}

	public static void setDecimalWheelIndex(TargetSettingActivity activity, int index) {
		activity.decimalWheelIndex = index;
	}

	public static void refreshDecimalWheel(TargetSettingActivity activity) {
		activity.refreshDecimalWheel();
	}

	@Override
	public int getLayoutId() {
		return R.layout.target_setting_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("action_close_four_step"));
		mTitleBar.setTitle("目标体重");
		goal = (MyGoal) getIntent().getParcelableExtra("goal");
		mode = getIntent().getIntExtra("mode", 0);
		if (goal == null) {
			// Without a goal the flow restarts at the first step, as in DailyIntensityActivity.
			startActivity(new Intent(this, SexAgeSettingActivity.class));
			return;
		}
		if (mode == 2) {
			// A new goal after the old one: its own uuid and no server id, so the old one stays.
			goal.setUuid(UUID.randomUUID().toString());
			goal.set_id(null);
		}
		// Weights are stored as text such as "60.5Kg". A missing start weight counts as 60.
		startWeight = parseWeight(goal.getStartWeight(), 60f);
		startInt = (int) startWeight;
		startDecimal = Math.round((startWeight - startInt) * 10);
		// The wheels start on the stored goal when it is below the start weight, otherwise on the
		// start weight.
		float initial = parseWeight(goal.getGoalWeight(), startWeight);
		if (initial > startWeight || initial < MIN_WEIGHT) {
			initial = startWeight;
		}
		intWheelIndex = (int) initial - MIN_WEIGHT;
		decimalWheelIndex = Math.round((initial - (int) initial) * 10);

		((TextView) findViewById(R.id.tv_start_weight)).setText(startWeight + kgUnit);

		intWheel = (AbstractWheel) findViewById(R.id.wheel_goal_int);
		NumericWheelAdapter intAdapter = new NumericWheelAdapter(this, MIN_WEIGHT, Math.max(startInt, MIN_WEIGHT));
		intAdapter.setTextSize(20);
		intWheel.setViewAdapter(intAdapter);
		intWheel.setVisibleItems(5);
		intWheel.setCyclic(false);
		intWheel.setCurrentItem(intWheelIndex);

		decimalWheel = (AbstractWheel) findViewById(R.id.wheel_goal_decimal);
		decimalWheel.setVisibleItems(5);
		decimalWheel.setCyclic(false);
		refreshDecimalWheel();

		intWheel.addChangingListener(new TargetSettingWheelListener(this));
		intWheel.addChangingListener(new TargetSettingDecimalWheelListener(this, 1));
		decimalWheel.addChangingListener(new TargetSettingDecimalWheelListener(this, 2));
		findViewById(R.id.btn_toast_2).setVisibility(initial >= startWeight ? 8 : 0);
		findViewById(R.id.tv_next).setOnClickListener(new TargetSettingConfirmClickListener(this));
	}

	/**
	 * The target may not pass the start weight, so on the start weight's integer the tenths wheel
	 * stops at its tenths; below it, the wheel offers 0 to 9.
	 */
	private void refreshDecimalWheel() {
		int max = (MIN_WEIGHT + intWheelIndex >= startInt) ? startDecimal : 9;
		if (decimalWheelIndex > max) {
			decimalWheelIndex = max;
		}
		NumericWheelAdapter decimalAdapter = new NumericWheelAdapter(this, 0, max, ".%d" + kgUnit);
		decimalAdapter.setTextSize(20);
		decimalWheel.setViewAdapter(decimalAdapter);
		decimalWheel.setCurrentItem(decimalWheelIndex);
	}

	private float parseWeight(String weight, float fallback) {
		if (weight == null) {
			return fallback;
		}
		try {
			return Float.parseFloat(weight.replace(kgUnit, ""));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
		super.onDestroy();
	}
}
