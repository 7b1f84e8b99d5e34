/*
 * Step screen that lets the user pick one of three daily activity intensities for a goal passed in
 * the intent, highlighting the chosen row and writing the value straight into that goal object.
 * Row listeners call selectIntensity with a zero-based index, while the stored intensity is
 * one-based, so row 0 maps to 1 and row 2 to 3. The next-button listener reads the goal back
 * through getGoal. Without a goal in the intent the screen opens the sex and age step and closes.
 */
package com.garbera.mq.view.activity.goal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyGoal;

import unnamed.DailyIntensityLowListener;
import unnamed.DailyIntensityMidListener;
import unnamed.DailyIntensityHighListener;
import unnamed.DailyIntensityNextListener;
import unnamed.DailyIntensityFinishReceiver;

public class DailyIntensityActivity extends GoalBaseActivity {

	private RelativeLayout intensityLayout1;
	private RelativeLayout intensityLayout2;
	private RelativeLayout intensityLayout3;

	private ImageView checkIcon1;
	private ImageView checkIcon2;
	private ImageView checkIcon3;

	private Drawable selectedBackground;
	private Drawable normalBackground;

	/**
	 * One-based intensity; stays 1 when the goal carries none.
	 */
	private int intensity = 1;

	private MyGoal goal;

	private BroadcastReceiver closeReceiver = new DailyIntensityFinishReceiver(this);

	/**
	 * Entry point for the row listeners; the index is zero-based, 0, 1 or 2.
	 */
	public static void selectIntensity(DailyIntensityActivity activity, int selected) {
		activity.updateIntensityView(selected);
	}

	public static MyGoal getGoal(DailyIntensityActivity activity) {
		return activity.goal;
	}

	@Override
	public int getLayoutId() {
		return R.layout.daily_intensity_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("action_close_four_step"));
		mTitleBar.setTitle("日常活动强度");
		goal = (MyGoal) getIntent().getParcelableExtra("goal");
		normalBackground = getResources().getDrawable(R.drawable.gray_frame);
		selectedBackground = getResources().getDrawable(R.drawable.orange_frame);
		intensityLayout1 = (RelativeLayout) findViewById(R.id.intensity_layout1);
		intensityLayout2 = (RelativeLayout) findViewById(R.id.intensity_layout2);
		intensityLayout3 = (RelativeLayout) findViewById(R.id.intensity_layout3);
		checkIcon1 = (ImageView) findViewById(R.id.img_reminder_window_check1);
		checkIcon2 = (ImageView) findViewById(R.id.img_reminder_window_check2);
		checkIcon3 = (ImageView) findViewById(R.id.img_reminder_window_check3);
		intensityLayout1.setOnClickListener(new DailyIntensityLowListener(this));
		intensityLayout2.setOnClickListener(new DailyIntensityMidListener(this));
		intensityLayout3.setOnClickListener(new DailyIntensityHighListener(this));
		findViewById(R.id.tv_next).setOnClickListener(new DailyIntensityNextListener(this));
		// A stored intensity is restored and highlighted, so a stored 2 highlights row index 1;
		// otherwise the default 1 is written into the goal and no row is highlighted.
		if (goal != null) {
			if (goal.getActivyIntensity() != null) {
				intensity = goal.getActivyIntensity();
				updateIntensityView(intensity - 1);
			} else {
				goal.setActivyIntensity(intensity);
			}
		} else {
			// Finished here, so back from the first step does not return to a screen without a goal.
			startActivity(new Intent(this, SexAgeSettingActivity.class));
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Needs a non-null goal, since the intensity is written into it before the views change.
	 */
	private void updateIntensityView(int selected) {
		// Converts the zero-based row to the stored one-based value, e.g. selected 2 gives
		// intensity 3.
		intensity = selected + 1;
		goal.setActivyIntensity(intensity);
		// View.setBackground exists from API 16; older devices take the deprecated
		// setBackgroundDrawable branch, which otherwise does the same work.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Every row is reset to the normal frame with its check hidden first, so only the
			// chosen row keeps the selected look.
			intensityLayout1.setBackground(normalBackground);
			intensityLayout2.setBackground(normalBackground);
			intensityLayout3.setBackground(normalBackground);
			checkIcon1.setVisibility(View.GONE);
			checkIcon2.setVisibility(View.GONE);
			checkIcon3.setVisibility(View.GONE);
			switch (selected) {
			case 0:// 低
				intensityLayout1.setBackground(selectedBackground);
				checkIcon1.setVisibility(View.VISIBLE);
				break;
			case 1:// 中
				intensityLayout2.setBackground(selectedBackground);
				checkIcon2.setVisibility(View.VISIBLE);
				break;
			case 2:// 高
				intensityLayout3.setBackground(selectedBackground);
				checkIcon3.setVisibility(View.VISIBLE);
				break;
			// An index outside 0 to 2 leaves every row unselected, though intensity is still set
			// to the index plus one.
			default:
				break;
			}
		} else {
			intensityLayout1.setBackgroundDrawable(normalBackground);
			intensityLayout2.setBackgroundDrawable(normalBackground);
			intensityLayout3.setBackgroundDrawable(normalBackground);
			checkIcon1.setVisibility(View.GONE);
			checkIcon2.setVisibility(View.GONE);
			checkIcon3.setVisibility(View.GONE);
			switch (selected) {
			case 0:// 低
				intensityLayout1.setBackgroundDrawable(selectedBackground);
				checkIcon1.setVisibility(View.VISIBLE);
				break;
			case 1:// 中
				intensityLayout2.setBackgroundDrawable(selectedBackground);
				checkIcon2.setVisibility(View.VISIBLE);
				break;
			case 2:// 高
				intensityLayout3.setBackgroundDrawable(selectedBackground);
				checkIcon3.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
	}
}
