/*
 * Shows one sport's details: its name, its calories per 60 minutes, the calories for a stored
 * duration and the data source. The SPORT extra may hold a SportHistory, a Sport or a
 * PendingSport. All three are turned into one PendingSport, which getSport exposes. The int extra
 * addType decides whether the action button is hidden or labelled add or edit. Close and action
 * taps go to listeners built with this activity. The static enterActvity helpers build the intent,
 * starting for a result only when given a non-negative request code.
 */
package com.garbera.mq.view.activity.discover.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.util.NumUntils;
import com.garbera.mq.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.SportsDetailCloseListener;
import unnamed.SportsDetailDurationClickListener;

public class SportsDetailActivity extends BaseActivity  {

	/**
	 * Key shared by enterActvity, which writes the parcelable, and bindData, which reads it.
	 */
	public static final String SPORT = "sport";
	private TextView durationText;
	private TextView nameText;
	private TextView caloryText;
	private TextView sourceText;
	private TextView actionButton;
	private LinearLayout timeLayout;
	private PendingSport sport;
	/**
	 * Negative hides the action button, 0 labels it add and 1 labels it edit. Any other value
	 * keeps the layout's text. A missing extra counts as 0.
	 */
	private int addType;

	public static int getAddType(SportsDetailActivity activity) {
		return activity.addType;
	}

	public static PendingSport getSport(SportsDetailActivity activity) {
		return activity.sport;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_detail_activity);
		findViews();
		// The views must be found before bindData writes to them and before bindListeners attaches
		// to actionButton.
		bindData();
		bindListeners();
	}



	private void bindListeners() {
		findViewById(R.id.back).setOnClickListener(new SportsDetailCloseListener(this));
		actionButton.setOnClickListener(new SportsDetailDurationClickListener(this));
	}

	private void bindData() {
		Bundle bundle = getIntent().getExtras();
		addType = bundle.getInt("addType",0);

		if(addType<0){
			actionButton.setVisibility(View.GONE);
		}else if(addType==0){
			actionButton.setText("添加");
		}else if(addType==1){
			actionButton.setText("编辑");
		}

		// A SportHistory is copied field by field. A Sport is converted by
		// PendingSportDB.sportToPending with an empty string. Anything else is cast directly, and
		// a missing extra leaves sport null, so nothing is filled.
		if(bundle.getParcelable(SPORT) instanceof SportHistory){
			SportHistory sportHistory = (SportHistory)bundle.getParcelable(SPORT);
			sport = new PendingSport();
			sport.set_id(sportHistory.get_id());
			sport.setName(sportHistory.getName());
			sport.setUserName(sportHistory.getUserName());
			sport.setAmountOfExercise(sportHistory.getAmountOfExercise());
			sport.setCalory(sportHistory.getCalory());
			sport.setResource(sportHistory.getResource());
			sport.setTime(sportHistory.getTime());
			sport.setUserId(sportHistory.getUserId());
		}else if(bundle.getParcelable(SPORT) instanceof Sport){
			Sport object = (Sport)bundle.getParcelable(SPORT);
			sport = PendingSportDB.sportToPending(object, "");
		}else{
			sport = (PendingSport) bundle.getParcelable(SPORT);
		}

		if(sport!=null){
			caloryText.setText("每60分钟消耗热量为："+NumUntils.subZeroAndDot(String.valueOf(sport.getCalory())) + "千卡");
			nameText.setText(String.format("%s", sport.getName()));
			int time ;
			// A missing time counts as 60 minutes.
			if(sport.getTime() == null){
				time = 60;
			}else{
				time = sport.getTime();
			}
			String calory = NumUntils.subZeroAndDot(String.valueOf(sport.getCalory()));
			// 0 or 60 minutes hides the duration row. Otherwise cal is rounded up: 45 minutes at
			// 250 kcal/hour gives 45*250/60 = 187.5, which becomes 188.
			if (time==0|| time ==60) {
				timeLayout.setVisibility(View.GONE);
			}else{
				int cal = (int) Math.ceil(time*Float.valueOf(calory).floatValue()/60.0F);
				durationText.setText(time+"分钟消耗热量为"+cal+"千卡");
				timeLayout.setVisibility(View.VISIBLE);
			}
			String name = sport.getUserName();
			// The source row is shown only for a non-empty user name. Otherwise it keeps its
			// layout visibility.
			if(name!=null && name.length()>0){
				sourceText.setVisibility(View.VISIBLE);
				sourceText.setText("数据来源："+name);
			}
		}
	}
	private void findViews() {
		caloryText = (TextView)findViewById(R.id.calory_text);
		nameText = (TextView)findViewById(R.id.name_text);
		sourceText = (TextView)findViewById(R.id.source_text);
		actionButton = (TextView)findViewById(R.id.add_button_edit);
		timeLayout = (LinearLayout)findViewById(R.id.duration_layout);
		durationText = (TextView)findViewById(R.id.duration_text);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SportsDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SportsDetailActivity");
		MobclickAgent.onPause(this);
	}
	/**
	 * Passing -1 makes the four-argument form call plain startActivity with no result expected.
	 */
	public static void enterActvity(Activity old, Sport te,int addType) {
		enterActvity(old,te,addType,-1);
	}
	public static void enterActvity(Activity activity, Sport sport,int addType, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, SportsDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable(SportsDetailActivity.SPORT, sport);
		bundle.putInt("addType", addType);
		intent.putExtras(bundle);
		// Zero counts as a valid request code here. Only negative codes skip
		// startActivityForResult.
		if (requestCode >= 0) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
	}
}
