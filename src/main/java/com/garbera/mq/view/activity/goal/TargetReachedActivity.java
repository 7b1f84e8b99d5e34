/*
 * Screen shown when the goal weight is reached. It loads the current visitor or logged-in goal,
 * overwrites its start weight with the weight passed in the intent, and shows a message with two
 * buttons whose listeners act on that goal. The listeners reach the goal, weight and network
 * callback through the static accessors, and setGoal lets them replace the goal. Back press is
 * swallowed, so the screen is left only through its buttons or a finish from outside code.
 */
package com.garbera.mq.view.activity.goal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.TargetReachedNetCallback;
import unnamed.TargetReachedConfirmClickListener;
import unnamed.TargetReachedEditClickListener;
import unnamed.TargetReachedCloseReceiver;

public class TargetReachedActivity extends BaseActivity {

	private MyGoal goal;
	/**
	 * Taken from the "weight" extra; null when the extra is missing.
	 */
	private String weight;

	private int sex;

	private TextView messageView;
	private TextView shareButton;
	private TextView doneButton;
	private String source;

	private CallBack syncCallBack = new TargetReachedNetCallback(this);

	private BroadcastReceiver closeReceiver = new TargetReachedCloseReceiver(this);

	public static MyGoal getGoal(TargetReachedActivity activity) {
		return activity.goal;
	}

	public static CallBack getSyncCallBack(TargetReachedActivity activity) {
		return activity.syncCallBack;
	}

	public static String getWeight(TargetReachedActivity activity) {
		return activity.weight;
	}

	public static void setGoal(TargetReachedActivity activity, MyGoal value) {
		activity.goal = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("action_close_four_step"));

		// With no stored goal the screen finishes before any layout is set.
		goal = GoalDB.getVisitorOrLoginGoal();
		if (goal == null) {
			finish();
		} else {
			sex = goal.getSex();

			Intent intent = getIntent();
			if (intent != null) {
				weight = intent.getStringExtra("weight");
				source = intent.getStringExtra("from");
				// Changes only the in-memory goal; nothing in this method writes it back to the
				// store.
				goal.setStartWeight(weight);
			}
			// 隐藏标题栏
			setContentView(R.layout.targetreached);
			findViewById(R.id.title_bar).setVisibility(View.GONE);
			TextView mTitle = (TextView) findViewById(R.id.title_text);
			mTitle.setText("完成目标");

			messageView = (TextView) findViewById(R.id.message);
			shareButton = (TextView) findViewById(R.id.left_btn);
			doneButton = (TextView) findViewById(R.id.right_btn);

			SpannableStringBuilder style = new SpannableStringBuilder("达到了目标体重！撒花~~");
			// Colors characters 3 to 6 of the message; the end index 7 is exclusive.
			style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			messageView.setText(style);
			shareButton.setOnClickListener(new TargetReachedConfirmClickListener(this));
			doneButton.setOnClickListener(new TargetReachedEditClickListener(this));
		}
	}

	/**
	 * Empty override: the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end calls are paired in onResume and onPause so analytics can time the
		// page.
		MobclickAgent.onPageStart("TargetReachedActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TargetReachedActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
	}

}
