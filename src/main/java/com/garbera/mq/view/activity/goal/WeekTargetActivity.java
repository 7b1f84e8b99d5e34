/*
 * Lets the user choose how fast to lose weight and writes that choice's day count into the goal.
 * onCreate reads the goal from the intent, takes the gap between its start and goal weights, asks
 * GoalDB for the days at each pace and shows them, then preselects the goal's own degree when it
 * lies in 1 to 3. Option clicks reach updateOptionView through selectOption, which keeps
 * selectedDegree, the goal's days and the highlight in step. A receiver for the local
 * "action_close_four_step" broadcast is registered in onCreate and released in onDestroy.
 */
package com.garbera.mq.view.activity.goal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;

import unnamed.WeekTargetCloseReceiver;
import unnamed.WeekTargetConfirmClickListener;
import unnamed.WeekTargetOption0Listener;
import unnamed.WeekTargetOption1Listener;
import unnamed.WeekTargetOption2Listener;

/**
 * Goal step after the target weight: picks the pace (degree 1 to 3, a loss of 0.2, 0.5 or 0.8 kg
 * a week). Each option shows how many days it takes to reach the target.
 */
public class WeekTargetActivity extends GoalBaseActivity {

	private MyGoal goal;
	/**
	 * 1-based like MyGoal.degree; it defaults to the middle pace.
	 */
	private int selectedDegree = 2;
	/**
	 * Index i holds the days for degree i + 1, filled in onCreate before any option is selected.
	 */
	private int[] optionDays = new int[3];
	/**
	 * optionLayouts and checkIcons run in parallel with optionDays, index 0 to 2.
	 */
	private RelativeLayout[] optionLayouts = new RelativeLayout[3];
	private ImageView[] checkIcons = new ImageView[3];
	private Drawable normalBackground, selectedBackground;

	private BroadcastReceiver closeReceiver = new WeekTargetCloseReceiver(this);

	// Static accessors used by the listener classes
	public static MyGoal getGoal(WeekTargetActivity activity) {
		return activity.goal;
	}

	public static int getSelectedDegree(WeekTargetActivity activity) {
		return activity.selectedDegree;
	}

	public static void selectOption(WeekTargetActivity activity, int option) {
		activity.updateOptionView(option);
	}

	@Override
	public int getLayoutId() {
		return R.layout.week_target_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("action_close_four_step"));
		mTitleBar.setTitle("减重速度");
		goal = (MyGoal) getIntent().getParcelableExtra("goal");
		// Returns before any view is bound, so the option listeners are never set.
		if (goal == null) {
			startActivity(new Intent(this, SexAgeSettingActivity.class));
			return;
		}
		// The gray and orange frames are swapped between rows by updateOptionView.
		normalBackground = getResources().getDrawable(R.drawable.gray_frame);
		selectedBackground = getResources().getDrawable(R.drawable.orange_frame);
		optionLayouts[0] = (RelativeLayout) findViewById(R.id.week_target_layout1);
		optionLayouts[1] = (RelativeLayout) findViewById(R.id.week_target_layout2);
		optionLayouts[2] = (RelativeLayout) findViewById(R.id.week_target_layout3);
		checkIcons[0] = (ImageView) findViewById(R.id.img_week_target_check1);
		checkIcons[1] = (ImageView) findViewById(R.id.img_week_target_check2);
		checkIcons[2] = (ImageView) findViewById(R.id.img_week_target_check3);
		TextView[] dayTexts = { (TextView) findViewById(R.id.tv_week_target_days1),
				(TextView) findViewById(R.id.tv_week_target_days2), (TextView) findViewById(R.id.tv_week_target_days3) };
		optionLayouts[0].setOnClickListener(new WeekTargetOption0Listener(this));
		optionLayouts[1].setOnClickListener(new WeekTargetOption1Listener(this));
		optionLayouts[2].setOnClickListener(new WeekTargetOption2Listener(this));
		findViewById(R.id.tv_next).setOnClickListener(new WeekTargetConfirmClickListener(this));

		// Days are the gap at the weekly loss, rounded up: a 5 kg gap takes 70 days at 0.5.
		float gap = parseWeight(goal.getStartWeight()) - parseWeight(goal.getGoalWeight());
		// The three-slot arrays and dayTexts mean WEEK_LOSS may hold no more than three entries.
		for (int i = 0; i < GoalDB.WEEK_LOSS.length; i++) {
			// countDays takes the 1-based degree, hence i + 1.
			int days = GoalDB.countDays(gap, i + 1);
			optionDays[i] = days;
			dayTexts[i].setText("每周减轻" + GoalDB.WEEK_LOSS[i] + "kg，约" + days + "天达成");
		}
		// Degree is a boxed Integer; null, or a value outside 1 to 3, keeps the default 2.
		if (goal.getDegree() != null && goal.getDegree() >= 1 && goal.getDegree() <= 3) {
			selectedDegree = goal.getDegree();
		}
		// Runs even if the user never taps, so the goal already carries the default option's days.
		updateOptionView(selectedDegree - 1);
	}

	/**
	 * option is 0-based; option + 1 becomes the selected degree, its days the goal's days, and only
	 * its row is highlighted.
	 */
	private void updateOptionView(int option) {
		// Setting the goal's days here keeps them equal to the highlighted option's days.
		selectedDegree = option + 1;
		goal.setDays(optionDays[option]);
		for (int i = 0; i < optionLayouts.length; i++) {
			optionLayouts[i].setBackgroundDrawable(i == option ? selectedBackground : normalBackground);
			checkIcons[i].setVisibility(i == option ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * A missing or unparsable weight counts as 0: start "60.5Kg" with no goal weight gives a gap
	 * of 60.5.
	 */
	private float parseWeight(String weight) {
		if (weight == null) {
			return 0f;
		}
		try {
			return Float.parseFloat(weight.replace("Kg", ""));
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	@Override
	protected void onDestroy() {
		// The receiver registered in onCreate is released before the base class tears down.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
		super.onDestroy();
	}
}
