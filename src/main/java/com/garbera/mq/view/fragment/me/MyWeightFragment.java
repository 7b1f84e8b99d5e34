/*
 * Shows a weight summary and a per-day weight chart for a window of periodDays days ending today
 * (7 unless the "day" argument is non-zero). onCreateView builds the views once and fixes the
 * window. onResume then reloads the goal, the latest weight and the records in the window.
 * updateWeightSummary fills the goal progress and the total loss, and initView1 maps the records
 * into one slot per day, fills the end slots and shows the change over the window with its daily
 * average. The view and the date window are cached in fields, so they are set up only once per
 * fragment instance.
 */
package com.garbera.mq.view.fragment.me;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.MqLineProgressBar2;
import com.garbera.mq.widget.MqWeightPreview;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.EditBodyInfoClickListener;
import unnamed.WeightPreviewHandler;

public class MyWeightFragment extends BaseFragment {

	private MqWeightPreview weightPreview;
	private TextView changeLabel,dailyChange,summaryText;

	private TextView startLabel, startValue;
	private TextView goalValue, changeValue;
	
	private MqLineProgressBar2 progressBar;
	/**
	 * Unit suffix removed from stored weight strings before parsing, e.g. "58.5Kg" becomes 58.5.
	 */
	private String weightUnit = "Kg";
	private final String defaultUnit = "kg";
	/**
	 * One slot per day of the window, with index 0 as the oldest day; a null slot means no record
	 * for that day.
	 */
	private Float[] dailyWeights;
	/**
	 * Length of the window in days; it is replaced by the "day" argument when that is non-zero.
	 */
	private long periodDays = 7;

	private View rootView;

	private TextView actionButton;

	private MyGoal goal;
	private MyWeight latestWeight;
	private float currentWeight;
	private float startWeight;
	private float goalWeight;

	/**
	 * Used both to cut the current time down to local midnight and to parse record date keys, so
	 * both use the default time zone.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


	private List<MyWeight> weightList;
	/**
	 * Window bounds in epoch milliseconds: rangeStart is midnight of the oldest day and rangeEnd
	 * is the midnight that starts tomorrow, used as an exclusive end.
	 */
	private long rangeStart = 0;
	private long rangeEnd = 0;

	private String dateRange;
	private ArrayList<Float> floatList;

	/**
	 * Static accessor for the preview widget; it is null until onCreateView has inflated the
	 * layout.
	 */
	public static MqWeightPreview getWeightPreview(MyWeightFragment fragment) {
		return fragment.weightPreview;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Later calls reuse the cached view, so the arguments, listeners and date window are read
		// or set only on the first call.
		if (rootView == null) {
			if(getArguments()!=null&&getArguments().getInt("day")!=0){
				periodDays = getArguments().getInt("day");
				if(periodDays==7){
					MobclickAgent.onEvent(getActivity(), "com_mq_lastest_seven_days");
				}else if(periodDays==30){
					MobclickAgent.onEvent(getActivity(), "com_mq_lastest_thirty");
				}else if(periodDays==90){
					MobclickAgent.onEvent(getActivity(), "com_mq_lastest_three_months");
				}
			}
			floatList = new ArrayList<Float>();
			weightMap = new HashMap<String, MyWeight>();
			rootView = inflater.inflate(R.layout.fragment_mine_my_weight,
					container, false);
			progressBar = (MqLineProgressBar2) rootView
					.findViewById(R.id.me_my_weight_progress);
			weightPreview = (MqWeightPreview) rootView
					.findViewById(R.id.view_weight_preview);
			changeLabel = (TextView) rootView.findViewById(R.id.week_change_label);
			changeValue = (TextView) rootView.findViewById(R.id.week_change_value);
			dailyChange = (TextView) rootView.findViewById(R.id.me_my_weight_week_average);
			summaryText = (TextView) rootView.findViewById(R.id.me_my_weight_summary);
			actionButton = (TextView) rootView
					.findViewById(R.id.me_my_weight_action);
			startLabel = (TextView) rootView
					.findViewById(R.id.me_my_weight_scale_start_label);
			startValue = (TextView) rootView
					.findViewById(R.id.me_my_weight_start_value);
			goalValue = (TextView) rootView
					.findViewById(R.id.me_my_weight_goal_value);

			actionButton.setOnClickListener(new EditBodyInfoClickListener(
					MyWeightFragment.this));
			dailyWeights = new Float[(int) periodDays];
			try {
				// Formatting and reparsing today's date drops the time of day, and adding one day
				// gives the exclusive end. For a 7-day window viewed on day D, rangeEnd is the
				// start of D+1 and rangeStart the start of D-6, so the window covers D-6 through
				// D.
				rangeEnd = dateFormat.parse(dateFormat.format(new Date()))
						.getTime() + 24 * 60 * 60 * 1000;
				rangeStart = rangeEnd - periodDays * 24 * 60 * 60 * 1000;
				SimpleDateFormat df = new SimpleDateFormat("MM/dd");
				// Subtracting one millisecond makes the label end on today rather than tomorrow.
				dateRange = df.format(new Date(rangeStart)) + "-"
						+ df.format(new Date(rangeEnd - 1));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without a signed-in user, records are read under the "visitor" id and the visitor goal
		// is used.
		String user_id = "visitor";
		if (MqHelper.hasUser()) {
			user_id = MqHelper.getUserId();
		}

		weightList = WeightDB.getMyWeight(user_id, new Date(rangeStart - 1),
				new Date(rangeEnd));

		if (MqHelper.hasUser()) {
			goal = GoalDB.getUserGoal();
		} else {
			goal = GoalDB.getVisitorGoal();
		}

		latestWeight = WeightDB.getLatestWeight(user_id);

		// updateWeightSummary must run first because it sets goalWeight, which initView1 passes to
		// the preview as the target.
		updateWeightSummary();

		initView1();
	}

	/**
	 * Fills the start and goal labels, the progress bar and the total-loss text. When goal or
	 * latestWeight is null, that part is skipped and startWeight and goalWeight keep their
	 * previous values, which are 0 on the first pass.
	 */
	private void updateWeightSummary() {
		if (goal != null) {
			String start = goal.getStartWeight();

			if (start != null) {
				startValue.setText(start);
				// parseFloat throws NumberFormatException if the text is still not a number after
				// the unit is removed.
				startWeight = Float.parseFloat(start.replace(weightUnit, ""));
			}

			String goal_value = goal.getGoalWeight();

			if (goal_value != null) {
				goalValue.setText(goal_value);
				goalWeight = Float.parseFloat(goal_value.replace(weightUnit,
						""));
			}

			if (progressBar != null) {
				progressBar.setInit(startWeight);
				// The bar spans the planned loss, e.g. a start of 70 and a goal of 65 give a max
				// of 5. A zero span switches the bar to style 1 and hides the start label and
				// value.
				float max = startWeight - goalWeight;
				progressBar.setMax(max);
				if (max == 0) {
					progressBar.setWeightstyle(1);
					startLabel.setVisibility(View.INVISIBLE);
					startValue.setVisibility(View.INVISIBLE);
				} else {
					progressBar.setWeightstyle(0);
					startLabel.setVisibility(View.VISIBLE);
					startValue.setVisibility(View.VISIBLE);
				}
			}
		}

		if (latestWeight != null) {
			String weight = latestWeight.getWeight();
			if (weight != null) {
				currentWeight = Float
						.parseFloat(weight.replace(weightUnit, ""));
				if (progressBar != null) {
					progressBar.setProgress(currentWeight);
				}
				// A gain is clamped to 0 so the text never shows a negative loss. For example, a
				// start of 70 and a current weight of 67.5 give "累计减重2.5kg", while a current
				// weight of 71 gives 0.0.
				float decrease = startWeight - currentWeight;

				decrease = (decrease < 0) ? 0 : decrease;
				if (startWeight == goalWeight) {
					summaryText.setText("要好好保持身材哦~");
				} else {
					BigDecimal b = new BigDecimal(decrease);
					float f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP)
							.floatValue();
					summaryText.setText("累计减重" + f1 + "kg");
				}
			}
		}
	}

	/**
	 * Created with this fragment; it receives message 1 at the end of initView1.
	 */
	Handler handler = new WeightPreviewHandler(this);

	private HashMap<String, MyWeight> weightMap;

	/**
	 * Builds the chart input and the change texts from weightList, periodDays and rangeStart. With
	 * one or no records, or when the end slots cannot be filled, the preview gets empty arrays and
	 * the change is taken as 0.
	 */
	public void initView1() {
		weightPreview.setDateLabel(dateRange);
		weightPreview.setTargetWeight(goalWeight);

		float totalChange = 0;
		if (weightList != null && weightList.size() > 1) {
			dailyWeights = new Float[(int) periodDays];
			int cnt = dailyWeights.length;
			int size = weightList.size();
			// Marks slots that hold a measured value. Filled end slots are set to false, and slots
			// that are never touched stay null.
			Boolean[] isRealInfo = new Boolean[cnt];
			for (int i = 0; i < size; i++) {
				MyWeight weight = weightList.get(i);
				if (weight != null) {
					String date = weight.getDate_key();
					String value = weight.getWeight();
					if (date != null && value != null) {
						try {
							// The slot is the number of whole days from rangeStart: in a 7-day
							// window, a record dated today lands in slot 6 and one dated six days
							// ago in slot 0. Records outside the window are dropped, and a later
							// record for the same day overwrites an earlier one.
							int index = (int) ((dateFormat.parse(date).getTime() - rangeStart)
									/ (24 * 60 * 60 * 1000));
							float pointValue = Float.parseFloat(value.replace(
									weightUnit, ""));
							if (index >= 0 && index < cnt) {
								dailyWeights[index] = pointValue;
								isRealInfo[index] = true;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			}

			// Fill missing first/last slots with the nearest recorded weight
			for (int i = 0; i < dailyWeights.length; i++) {
				// If slot 0 is empty, the first positive value found scanning forward is copied
				// into it, so slot 0 takes the oldest recorded weight.
				if (dailyWeights[i] != null && dailyWeights[i] > 0) {
					if (dailyWeights[0] == null || dailyWeights[i] < 0) {
						dailyWeights[0] = dailyWeights[i];
						isRealInfo[0] = false;
					}
				}
				// Likewise, an empty last slot takes the first positive value found scanning
				// backward from the end, which is the newest recorded weight.
				if (dailyWeights[dailyWeights.length - 1] == null
						|| dailyWeights[dailyWeights.length - 1] < 0) {
					if (dailyWeights[dailyWeights.length - 1 - i] != null
							&& dailyWeights[dailyWeights.length - 1 - i] > 0) {
						dailyWeights[dailyWeights.length - 1] = dailyWeights[dailyWeights.length - 1 - i];
						isRealInfo[dailyWeights.length - 1] = false;
					}
				}
			}

			// The chart is drawn only when both ends hold a positive weight. totalChange is then
			// the newest minus the oldest, e.g. 60.0 to 61.4 gives 1.4.
			if (dailyWeights[0] != null && dailyWeights[0] > 0
					&& dailyWeights[cnt - 1] != null
					&& dailyWeights[cnt - 1] > 0) {
				weightPreview.setWeights(dailyWeights);
				weightPreview.setRealInfo(isRealInfo);
				totalChange = dailyWeights[cnt - 1] - dailyWeights[0];
			} else {
				weightPreview.setWeights(new Float[] {});
				weightPreview.setRealInfo(new Boolean[]{});
			}
		} else {
			weightPreview.setWeights(new Float[] {});
			weightPreview.setRealInfo(new Boolean[] {});
		}

		float f_week_change_value = totalChange;

		// The average is taken over every day of the window, not only the days with records: 1.4
		// over 7 days gives 0.2.
		float f_week_average = f_week_change_value / periodDays;

		// 本周减重
		BigDecimal b_week = new BigDecimal(f_week_change_value);
		float f2 = b_week.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		// Only a positive rounded change counts as an increase; zero gets the decrease label and
		// color. A 90-day window is labelled as 3 months.
		if(f2>0){
			if(periodDays==90){
				changeLabel.setText("3个月增加");
			}else{
				changeLabel.setText(periodDays + "天增加");
			}
			changeValue.setTextColor(getResources().getColor(R.color.me_weight_add));
		}else{
			if(periodDays==90){
				changeLabel.setText("3个月减重");
			}else{
				changeLabel.setText(periodDays + "天减重");
			}
			changeValue.setTextColor(getResources().getColor(R.color.me_weight_decrease));
		}
		// The label and color carry the sign, so the value is shown as an absolute number.
		changeValue.setText(""+Math.abs(f2));

		// 每日平均
		BigDecimal b_average = new BigDecimal(f_week_average);
		float f3 = b_average.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		// For a zero or negative average the text is "-" followed by the absolute value, so no
		// change shows "-0.0".
		if (f3 > 0) {
			dailyChange.setText("+" + f3);
			dailyChange.setTextColor(getResources()
					.getColor(R.color.me_weight_add));
		} else {
			dailyChange.setText("-" +Math.abs( f3));
			dailyChange.setTextColor(getResources().getColor(
					R.color.me_weight_decrease));
		}
		// 绘制曲线
		handler.sendEmptyMessage(1);
	}
}
