/*
 * First step of the goal flow, collecting sex, birthday, height and weight. Chosen values live in
 * the sex field and three string fields, which onResume copies into the views; dialog callbacks
 * and click listeners in another package read and write them through the static accessors. Tapping
 * a value opens a bottom dialog with three wheel pages whose start positions come from the current
 * text, so an earlier choice reappears. enterActivity decides whether this flow is needed at all.
 * Back press either leads to the login-choice screen or, for a signed-in user, asks before logging
 * out.
 */
package com.garbera.mq.view.activity.goal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.widget.dialog.BottomDateWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialogInterface;
import com.garbera.mq.widget.dialog.BottomWheelMultiDialog;
import com.garbera.mq.widget.dialog.MqDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.SexAgeNextListener;
import unnamed.SexAgeCloseReceiver;
import unnamed.SexAgeDismissClickListener;
import unnamed.SexAgeLogoutClickListener;
import unnamed.SexAgeWheelCallback;
import unnamed.SexAgeSelectMaleListener;
import unnamed.SexAgeSelectFemaleListener;
import unnamed.SexAgeShowBirthdayDialogListener;
import unnamed.SexAgeShowWeightDialogListener;
import unnamed.SexAgeShowHeightDialogListener;
import unnamed.SexAgeNextStepClickListener;
import unnamed.SexAgeMultiWheelCallback;
import android.content.Context;

public class SexAgeSettingActivity extends GoalBaseActivity {

	private MyGoal goal;
	/**
	 * 0 selects female and 1 male in updateSexSelection; the default 0 also picks the smaller
	 * default height and weight.
	 */
	private int sex = 0;
	private TextView maleText;
	private TextView femaleText;
	private TextView birthdayText;
	private TextView heightText;
	private TextView weightText;
	private ImageView maleIcon;
	private ImageView femaleIcon;
	/**
	 * Empty until a dialog callback stores a value; the wheels then start from defaults.
	 */
	private String birthdayValue = "";
	private String heightValue = "";
	private String weightValue = "";

	public MqDialog backDialog;

	private BroadcastReceiver closeReceiver = new SexAgeCloseReceiver(this);

	/**
	 * Single-wheel callback kept as a field; the multi-page dialog gets its own callback in
	 * showWheelDialog.
	 */
	BottomWheelDialog.DialogCallBack wheelDialogCallBack = new SexAgeWheelCallback(this);

	/**
	 * Static accessors give the listener and callback classes access to private fields and
	 * methods; applyWheelSelection opens the dialog for an item index.
	 */
	public static void applySexSelection(SexAgeSettingActivity activity, int sexCode) {
		activity.updateSexSelection(sexCode);
	}

	public static void applyWheelSelection(SexAgeSettingActivity activity, int itemIndex) {
		activity.showWheelDialog(itemIndex);
	}

	public static Context getActivityContext(SexAgeSettingActivity activity) {
		return activity.mContext;
	}

	public static TextView getBirthdayText(SexAgeSettingActivity activity) {
		return activity.birthdayText;
	}

	public static String getBirthdayValue(SexAgeSettingActivity activity) {
		return activity.birthdayValue;
	}

	public static MyGoal getGoal(SexAgeSettingActivity activity) {
		return activity.goal;
	}

	public static TextView getHeightText(SexAgeSettingActivity activity) {
		return activity.heightText;
	}

	public static String getHeightValue(SexAgeSettingActivity activity) {
		return activity.heightValue;
	}

	public static int getSex(SexAgeSettingActivity activity) {
		return activity.sex;
	}

	public static TextView getWeightText(SexAgeSettingActivity activity) {
		return activity.weightText;
	}

	public static String getWeightValue(SexAgeSettingActivity activity) {
		return activity.weightValue;
	}

	public static void setBirthdayValue(SexAgeSettingActivity activity, String value) {
		activity.birthdayValue = value;
	}

	public static void setHeightValue(SexAgeSettingActivity activity, String value) {
		activity.heightValue = value;
	}

	public static void setSex(SexAgeSettingActivity activity, int value) {
		activity.sex = value;
	}

	public static void setWeightValue(SexAgeSettingActivity activity, String value) {
		activity.weightValue = value;
	}

	@Override
	public int getLayoutId() {
		return R.layout.newgoal_1st_activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered before super.onCreate, unlike the other goal screens; unregistered in
		// onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("action_close_four_step"));
		super.onCreate(savedInstanceState);
		// Decides the back-press behavior; false when the extra is absent.
		loginUser = getIntent().getBooleanExtra("isLoginUser", false);
		mTitleBar.setTitle("个人数据");
		mTitleBar.setLeftButtonClickListener(new SexAgeNextListener(this));
		maleText = (TextView) findViewById(R.id.tv_male);
		femaleText = (TextView) findViewById(R.id.tv_female);

		birthdayText = (TextView) findViewById(R.id.tv_birth_value);
		heightText = (TextView) findViewById(R.id.tv_local_value);
		weightText = (TextView) findViewById(R.id.tv_local2_value);

		maleIcon = (ImageView) findViewById(R.id.bg_male_icon);
		femaleIcon = (ImageView) findViewById(R.id.bg_female_icon);

		maleIcon.setOnClickListener(new SexAgeSelectMaleListener(this));
		femaleIcon.setOnClickListener(new SexAgeSelectFemaleListener(this));
		birthdayText.setOnClickListener(new SexAgeShowBirthdayDialogListener(this));
		heightText.setOnClickListener(new SexAgeShowWeightDialogListener(this));
		weightText.setOnClickListener(new SexAgeShowHeightDialogListener(this));
		findViewById(R.id.tv_next).setOnClickListener(new SexAgeNextStepClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The goal is created lazily here, after onCreate, so getGoal returns null before the
		// first resume.
		if (goal == null) goal = new MyGoal();
		refreshViews();
	}

	private void initContentView() {
	}

	/**
	 * Builds all three pages each time and changes only which one opens first: index 0 opens the
	 * birthday page at list position 0, 1 opens the weight page at position 2, and 2 opens the
	 * height page at position 1.
	 */
	private void showWheelDialog(int itemIndex) {
		initContentView();
		BottomWheelMultiDialog.DialogCallBack wheelDialogCallBack = new SexAgeMultiWheelCallback(this);
		BottomWheelMultiDialog wheelMultiDialog = new BottomWheelMultiDialog(this);
		wheelMultiDialog.setDialogCallBack(wheelDialogCallBack);

		// An index other than 0, 1 or 2 skips setDialogList before the dialog is shown.
		switch (itemIndex) {
		case 0:
			wheelMultiDialog.setDialogList(buildDialogList(), 0);
			break;
		case 1:
			wheelMultiDialog.setDialogList(buildDialogList(), 2);
			break;
		case 2:
			wheelMultiDialog.setDialogList(buildDialogList(), 1);
			break;
		}
		wheelMultiDialog.show();
	}

	/**
	 * Only codes 1 and 0 change anything; any other code leaves the views as they are, and the
	 * null checks skip the update while the text views are not bound.
	 */
	private void updateSexSelection(int sexCode) {
		Drawable selectedBackground = getResources().getDrawable(R.drawable.com_selected_bg);
		Drawable normalBackground = getResources().getDrawable(R.drawable.com_normal_bg);
		if (sexCode == 1 && maleText != null) {
			maleText.setTextColor(getResources().getColor(R.color.white));
			femaleText.setTextColor(getResources().getColor(R.color.gray5));
			// Same API 16 split as elsewhere: setBackground on newer devices, deprecated
			// setBackgroundDrawable before.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				maleText.setBackground(selectedBackground);
				femaleText.setBackground(normalBackground);
			} else {
				maleText.setBackgroundDrawable(selectedBackground);
				femaleText.setBackgroundDrawable(normalBackground);
			}
			maleIcon.setImageDrawable(getResources().getDrawable(R.drawable.man_sex_selected));
			femaleIcon.setImageDrawable(getResources().getDrawable(R.drawable.women_sex_nomal));
		} else if (sexCode == 0 && femaleText != null) {
			femaleText.setTextColor(getResources().getColor(R.color.white));
			maleText.setTextColor(getResources().getColor(R.color.gray5));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				femaleText.setBackground(selectedBackground);
				maleText.setBackground(normalBackground);
			} else {
				femaleText.setBackgroundDrawable(selectedBackground);
				maleText.setBackgroundDrawable(normalBackground);
			}
			maleIcon.setImageDrawable(getResources().getDrawable(R.drawable.man_sex_nomal));
			femaleIcon.setImageDrawable(getResources().getDrawable(R.drawable.women_sex_selected));
		}
	}

	private void refreshViews() {
		updateSexSelection(sex);
		birthdayText.setText(birthdayValue);
		heightText.setText(heightValue);
		weightText.setText(weightValue);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
	}

	private boolean loginUser;

	@Override
	public void onBackPressed() {
		// A signed-in user gets a confirmation dialog whose listeners choose between staying and
		// logging out; a visitor goes back to the login-choice screen and this one closes.
		if (loginUser) {
			backDialog = new MqDialog(mContext, new SexAgeDismissClickListener(this), new SexAgeLogoutClickListener(this));
			backDialog.setMessage("还未完成评估方案，返回将退出登录，继续？");
			backDialog.show();
		} else {
			startActivity(new Intent(this, CheckLoginActivity.class));
			finish();
		}
	}

	/**
	 * Order matters, because showWheelDialog picks pages by position: birthday 0, height 1, weight
	 * 2.
	 */
	private List<BottomWheelDialogInterface> buildDialogList() {
		List<BottomWheelDialogInterface> list = new ArrayList<BottomWheelDialogInterface>();
		list.add(createBirthdayDialog());
		list.add(createHeightDialog());
		list.add(createWeightDialog());
		return list;
	}

	/**
	 * Starts the wheel at the date shown in the birthday text, parsed with the year-month-day
	 * pattern; empty or unparsable text falls back to a fixed date, whose Calendar month argument
	 * is zero-based.
	 */
	private BottomWheelDialogInterface createBirthdayDialog() {
		BottomDateWheelDialog birthdayWheelData = new BottomDateWheelDialog(this);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		String birthday = birthdayText.getText().toString();
		Date date = null;
		try {
			date = sdf.parse(birthday);
		} catch (Exception e) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(1990, 5, 15);
			date = calendar.getTime();
		}
		birthdayWheelData.setCurrentDate(date);
		birthdayWheelData.setTitleText("生日");
		return birthdayWheelData;
	}

	/**
	 * Splits the shown height into whole centimeters on the first wheel (50 to 249) and tenths on
	 * the second (0 to 9); e.g. "172.5CM" gives 172 and (int)(1725 - 1720) = 5. Empty text
	 * defaults by sex: 160.0CM for 0, 170.0CM otherwise.
	 */
	private BottomWheelDialogInterface createHeightDialog() {
		String heightStr = heightText.getText().toString();
		if ("".equals(heightStr)) {
			if (sex == 0) {
				heightStr = "160.0CM";
			} else {
				heightStr = "170.0CM";
			}
		}
		float height = Float.parseFloat(heightStr.replace("CM", ""));
		int heightInt = (int) Math.floor(height);

		BottomWheelDialog heightWheelData = new BottomWheelDialog(this, 2);
		heightWheelData.setTitleText("身高");
		List<BottomWheelDialog.WheelItem> firstWheelList = heightWheelData.getDataList4Numeric(50, 249, null);
		BottomWheelDialog.WheelParam param1 = heightWheelData.new WheelParam(firstWheelList, false);
		heightWheelData.setFirstWheel(param1);
		int firstCurDataIndex = heightWheelData.getFirstWheelCurIndex(heightInt);
		heightWheelData.setFirstCurIndex(firstCurDataIndex);

		List<BottomWheelDialog.WheelItem> secondWheelList = heightWheelData.getDataList4Numeric(0, 9, "%sCM");
		BottomWheelDialog.WheelParam param2 = heightWheelData.new WheelParam(secondWheelList, false);
		heightWheelData.setSecondWheel(param2);
		int secondCurDataIndex = heightWheelData.getSecondWheelCurIndex((int) (height * 10 - heightInt * 10));
		heightWheelData.setSecondCurIndex(secondCurDataIndex);

		heightWheelData.setTvBetweenWheelVisiable(true);

		return heightWheelData;
	}

	/**
	 * Same split for weight, with whole kilograms 30 to 230 on the first wheel and tenths on the
	 * second; e.g. "62.5Kg" loses its unit and gives 62 and 5. Empty text defaults to 45.0 for sex
	 * 0 and 60.0 otherwise.
	 */
	private BottomWheelDialogInterface createWeightDialog() {
		String weightStr = weightText.getText().toString();
		if ("".equals(weightStr)) {
			if (sex == 0) {
				weightStr = "45.0";
			} else {
				weightStr = "60.0";
			}
		}
		// The Kg suffix is optional here, so both "62.5" and "62.5Kg" parse.
		if (weightStr.contains("Kg")) {
			weightStr = weightStr.replace("Kg", "");
		}
		float duration = Float.parseFloat(weightStr);
		int durationInt = (int) Math.floor(duration);

		BottomWheelDialog durationWheelData = new BottomWheelDialog(this, 2);
		durationWheelData.setTitleText("体重");
		List<BottomWheelDialog.WheelItem> firstWheelList = durationWheelData.getDataList4Numeric(30, 230, null);
		BottomWheelDialog.WheelParam param1 = durationWheelData.new WheelParam(firstWheelList, false);
		durationWheelData.setFirstWheel(param1);
		int firstCurDataIndex = durationWheelData.getFirstWheelCurIndex(durationInt);
		durationWheelData.setFirstCurIndex(firstCurDataIndex);

		List<BottomWheelDialog.WheelItem> secondWheelList = durationWheelData.getDataList4Numeric(0, 9, "%sKg");
		BottomWheelDialog.WheelParam param2 = durationWheelData.new WheelParam(secondWheelList, false);
		durationWheelData.setSecondWheel(param2);
		int secondCurDataIndex = durationWheelData.getSecondWheelCurIndex((int) (duration * 10 - durationInt * 10));
		durationWheelData.setSecondCurIndex(secondCurDataIndex);

		durationWheelData.setTvBetweenWheelVisiable(true);

		return durationWheelData;
	}

	/**
	 * Routing entry for other screens: with a user goal already stored it goes straight to the
	 * main screen; otherwise it opens this step with the login flag and finishes the caller.
	 */
	public static void enterActivity(Activity activity, boolean isLoginUser) {
		if (GoalDB.getUserGoal() != null) {
			MainActivity.loginToMainActivity(activity);
		} else {
			Intent toFirstActivity = new Intent(activity, SexAgeSettingActivity.class);
			toFirstActivity.putExtra("isLoginUser", isLoginUser);
			activity.startActivity(toFirstActivity);
			activity.finish();
		}
	}

}
