/*
 * Shows the daily intake and consumption values of a goal taken from the launching intent. The
 * goal is read in onResume rather than onCreate, so the numbers are reloaded each time the screen
 * returns. It passes through GoalDB.setGoal, and when that yields null the user is sent to
 * SexAgeSettingActivity instead. Clicks on the plan area go to a confirm listener built with this
 * activity.
 */
package com.garbera.mq.view.activity.goal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;

import unnamed.BodyEvaluationConfirmListener;
import com.garbera.mq.view.base.BaseActivityR;

public class BodyEvaluationActivity extends GoalBaseActivity {

	private LinearLayout planLayout;
	private TextView intakeText;
	private TextView consumeText;
	
	private MyGoal goal;

	public static BaseActivityR getHostActivity(BodyEvaluationActivity activity) {
		return activity.mActivity;
	}

	public static MyGoal getGoal(BodyEvaluationActivity activity) {
		return activity.goal;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTitleBar.setTitle("\u65b9\u6848\u751f\u6210");

		planLayout = (LinearLayout) findViewById(R.id.plan);
		planLayout.setOnClickListener(new BodyEvaluationConfirmListener(this, 3, null));

		intakeText = (TextView) findViewById(R.id.calorie_intake_text);
		consumeText = (TextView) findViewById(R.id.pai_text);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		goal = getIntent().getParcelableExtra("goal");
		goal = GoalDB.setGoal(goal);
		if(goal != null){
			Integer calorieIntake =  goal.getIntakePerDay();
			// A null value leaves the text as it was, so each field is shown only when present.
			if(calorieIntake != null){
				intakeText.setText(calorieIntake + "");
			}
			Integer calorieBurn =  goal.getConsumePerDay();
			if(calorieBurn != null){
				consumeText.setText(calorieBurn + "");
			}
		} else{
			Intent inent = new Intent(this, SexAgeSettingActivity.class);
			startActivity(inent);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_evaluation;
	}
}
