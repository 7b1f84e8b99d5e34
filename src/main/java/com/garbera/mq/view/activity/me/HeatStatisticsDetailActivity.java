/*
 * Builds a two-series bar chart of daily calories taken in versus calories burned, one bar pair
 * per day ending today, with the user's daily goals as reference values. onCreate binds the views,
 * attaches listeners and starts two background tasks, each handed this activity. The public static
 * accessors expose the views, the busy flag and buildBarData to code outside the class that holds
 * this activity. buildBarData merges pedometer steps, converted to calories, with each day's
 * stored record and rebinds the prev/next buttons to the resulting sets. The busy flag decides
 * whether the back key may close the screen.
 */
package com.garbera.mq.view.activity.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.MyRecords;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.MyRecordsDB;
import com.garbera.mq.data.datasource.PedometerDB;
import com.garbera.mq.data.model.charmodel.BarData;
import com.garbera.mq.data.model.charmodel.BarEntry;
import com.garbera.mq.data.model.charmodel.BarEntrySet;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.widget.MqHistogramChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import unnamed.FirstEntrySetToggleListener;
import unnamed.HeatStatisticsDetailCloseListener;
import unnamed.HeatStatisticsDetailDefaultTask;
import unnamed.HeatStatisticsDetailLoadTask;
import unnamed.HeatStatisticsDetailResetListener;
import unnamed.HeatStatisticsHistogramListener;
import unnamed.SecondEntrySetToggleListener;

public class HeatStatisticsDetailActivity extends Activity {

	private ImageView backButton;
	public MqHistogramChart histogramChart;
	public TextView totalText;
	public TextView titleText;
	public ImageView prevButton, nextButton, helpButton;
	public TextView detailLayout;

	/**
	 * While true, the back key leaves the activity open; it is changed only through setBusy or
	 * direct field access.
	 */
	public boolean busy;

	public static MqHistogramChart getChart(HeatStatisticsDetailActivity activity) {
		return activity.histogramChart;
	}

	/**
	 * Static route to the private buildBarData; a non-zero days[0] is used as the day count.
	 */
	public static BarData buildBarDataFor(HeatStatisticsDetailActivity activity, int[] days) {
		return activity.buildBarData(days);
	}

	public static TextView getDetailLayout(HeatStatisticsDetailActivity activity) {
		return activity.detailLayout;
	}

	public static ImageView getHelpButton(HeatStatisticsDetailActivity activity) {
		return activity.helpButton;
	}

	public static ImageView getNextButton(HeatStatisticsDetailActivity activity) {
		return activity.nextButton;
	}

	public static ImageView getPrevButton(HeatStatisticsDetailActivity activity) {
		return activity.prevButton;
	}

	public static TextView getTitleText(HeatStatisticsDetailActivity activity) {
		return activity.titleText;
	}

	public static TextView getTotalText(HeatStatisticsDetailActivity activity) {
		return activity.totalText;
	}

	public static boolean isBusy(HeatStatisticsDetailActivity activity) {
		return activity.busy;
	}

	public static void setBusy(HeatStatisticsDetailActivity activity, boolean value) {
		activity.busy = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews, because findViewById searches it, and
		// bindListeners needs the views bindViews has found.
		setContentView(R.layout.calendar_detail_layout);
		bindViews();
		bindListeners();
		loadData();
	}

	private void loadData() {
		new HeatStatisticsDetailLoadTask(this).execute();
		new HeatStatisticsDetailDefaultTask(this).execute();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new HeatStatisticsDetailCloseListener(this));
		histogramChart.setOnHistogramTouched(new HeatStatisticsHistogramListener(this));
		helpButton.setOnClickListener(new HeatStatisticsDetailResetListener(this));
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.calendar_close);
		histogramChart = (MqHistogramChart) findViewById(R.id.histogramChart);
		totalText = (TextView) findViewById(R.id.calendar_total);
		titleText = (TextView) findViewById(R.id.histogram_title);
		prevButton = (ImageView) findViewById(R.id.calendar_prev);
		nextButton = (ImageView) findViewById(R.id.calendar_next);
		detailLayout = (TextView) findViewById(R.id.histogram_detail_layout);
		helpButton = (ImageView) findViewById(R.id.calendar_help);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity only when not busy, and in both cases returns false
		// without calling super, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!busy) finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns a BarData with the goal map, one label per day and two sets, burned first and intake
	 * second. If the start date fails to parse, the stack trace is printed and whatever was built
	 * so far is still returned.
	 */
	private BarData buildBarData(int... days) {
		ArrayList<BarEntry> intakeEntries = new ArrayList<BarEntry>();
		ArrayList<BarEntry> burnEntries = new ArrayList<BarEntry>();
		ArrayList<String> labels = new ArrayList<String>();
		ArrayList<BarEntrySet> barEntrySets = new ArrayList<BarEntrySet>();

		MyGoal myGoal = GoalDB.getVisitorOrLoginGoal();
		// LinkedHashMap keeps the intake goal ahead of the consume goal; each key embeds the goal
		// value after a newline. With no goal, or neither value set, the map stays empty.
		LinkedHashMap<String, Float> goalMap = new LinkedHashMap<String, Float>();
		if (myGoal != null && myGoal.getIntakePerDay() != null) {
			goalMap.put("饮食计划\n" + myGoal.getIntakePerDay() + "千卡", (float) myGoal.getIntakePerDay());
		}
		if (myGoal != null && myGoal.getConsumePerDay() != null) {
			goalMap.put("运动目标\n" + myGoal.getConsumePerDay() + "千卡", (float) myGoal.getConsumePerDay());
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

		try {

			Date startDate = format.parse("2014-06-01");
			Date endDate = new Date();

			// without an explicit day count, show every day since the start date
			int cha;
			if (days != null && days.length > 0 && days[0] != 0)
				cha = days[0];
			else
				cha = (int) Math.round(Math.ceil(((endDate.getTime() - startDate.getTime())) / 86400000d));
			Calendar c = Calendar.getInstance();
			for (int i = 0; i < cha; i++)
			{
				// The calendar is reset to now on every pass because add changes it in place; the
				// offset runs from -(cha-1) up to 0, so for cha = 3 the days are two days ago,
				// yesterday and today.
				c.setTime(endDate);
				c.add(Calendar.DAY_OF_YEAR, -(cha - 1 - i));
				String key = format.format(c.getTime());
                 
				int step = PedometerDB.queryStepByDay(MqHelper.getUserId()
						,key);
				// 0.035 kcal per step
				int stepCalorie = UIUtils.getRoundupInt(step * 0.035f);
				// The slash form of the date is the key stored on each bar entry, while the axis
				// label is built separately below.
				String resultKey = key.replace("-", "/");
				
				MyRecords myRecords = MyRecordsDB.getMyRecord(MqHelper.getUserId(), key);
				if (myRecords == null)
				{
					// With no record for the day, burned calories come from steps alone and intake
					// is 0.
					burnEntries.add(new BarEntry(stepCalorie, resultKey));
					intakeEntries.add(new BarEntry(0f, resultKey));

					if (i == cha - 1) labels.add("今天");
					else {
						// A day part of "01" yields a month/day label; any other day shows the day
						// number only; the last bar gets its own fixed label instead.
						if (key.split("-")[2].equals("01")) {
							labels.add(key.split("-")[1] + "/" + key.split("-")[2]);
						} else labels.add(key.split("-")[2]);
					}
				} else {
					int cosComplete = 0;
					if(myRecords.getConsume()!=null) {
						cosComplete = myRecords.getConsume();
					}
					// Recorded exercise calories are added to step calories; a null consume or
					// take-in value counts as 0.
					burnEntries.add(new BarEntry(stepCalorie + cosComplete, resultKey));
					intakeEntries.add(new BarEntry(myRecords.getTakeIn() != null ? myRecords.getTakeIn() : 0, resultKey));
				
					if (i == cha - 1) labels.add("今天");
					else if (!StringUtil.isNullOrEmpty(myRecords.getDate_key()))
					{
						if (key.split("-")[2].equals("01")) {
							labels.add(myRecords.getDate_key().split("-")[1] + "/" + myRecords.getDate_key().split("-")[2]);
						} else labels.add(myRecords.getDate_key().split("-")[2]);
					}
				}

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Burned calories are added before intake, so the chart's set order is burned, then
		// intake.
		BarEntrySet set2 = new BarEntrySet(burnEntries);
		set2.setColor(getResources().getColor(R.color.orange));
		barEntrySets.add(set2);

		BarEntrySet set1 = new BarEntrySet(intakeEntries);
		set1.setColor(getResources().getColor(R.color.utils_bordercolor));
		barEntrySets.add(set1);
		// Every call replaces the prev/next listeners with ones holding the newly built sets.
		prevButton.setOnClickListener(new FirstEntrySetToggleListener(this, set1, set2));
		nextButton.setOnClickListener(new SecondEntrySetToggleListener(this, set1, set2));

		return new BarData(goalMap, labels, barEntrySets);
	}

}
