/*
 * Shows step history for the last week, month or three months as a chart plus averaged calorie,
 * step and distance figures. onCreateView inflates the view once and picks the period from the
 * HISTORY_TYPE argument. It then loads the matching records from the shared PedometerManage
 * instance and feeds the chart their maximum, the restructured data and a date range label.
 * updateSummary then averages the loaded records over a period-specific day count. A touch
 * listener on the histogram receives this fragment and reaches its layouts, titles and the three
 * range strings through the static accessors.
 */
package com.garbera.mq.view.fragment.pedometer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.Pedometer;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.MqPedometerChart;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.HistogramTouchListener;

public class HistoryPedometerFragment extends BaseFragment {

	private View rootView;
	private MqPedometerChart chart;
	private LinearLayout stepsLayout, rangeLayout;
	private TextView calorieText, stepCountText, distanceText, dateRangeText,
			subtitleText, titleText;
	/**
	 * Range labels, each filled only when its period is the one chosen, so the others stay null.
	 */
	private String weekRange, monthRange, threeMonthRange;
	public static final String HISTORY_TYPE = "HistoryType";
	/**
	 * Period code: 2 is a week, 3 a month, 4 three months; any other value loads no records, so
	 * the chart gets no data and the summary shows zeros.
	 */
	public int historyType = 2;
	private PedometerManage pedometerManager;
	private ArrayList<Pedometer> pedometers;

	// Static accessors used by the histogram touch listener
	public static LinearLayout getStepsLayout(HistoryPedometerFragment fragment) {
		return fragment.stepsLayout;
	}

	public static LinearLayout getRangeLayout(HistoryPedometerFragment fragment) {
		return fragment.rangeLayout;
	}

	public static TextView getSubtitleText(HistoryPedometerFragment fragment) {
		return fragment.subtitleText;
	}

	public static TextView getDateRangeText(HistoryPedometerFragment fragment) {
		return fragment.dateRangeText;
	}

	public static TextView getTitleText(HistoryPedometerFragment fragment) {
		return fragment.titleText;
	}

	public static String getMonthRange(HistoryPedometerFragment fragment) {
		return fragment.monthRange;
	}

	public static String getThreeMonthRange(HistoryPedometerFragment fragment) {
		return fragment.threeMonthRange;
	}

	public static String getWeekRange(HistoryPedometerFragment fragment) {
		return fragment.weekRange;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Everything below runs once per instance; later calls reuse the cached view and keep the
		// period chosen the first time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_history_pedometer,
					container, false);
			pedometerManager = PedometerManage.getInstance();

			dateRangeText = (TextView) rootView.findViewById(R.id.date);
			chart = (MqPedometerChart) rootView.findViewById(R.id.chart);
			stepsLayout = (LinearLayout) rootView
					.findViewById(R.id.pedometer_steps);
			rangeLayout = (LinearLayout) rootView
					.findViewById(R.id.date_range_layout);
			titleText = (TextView) rootView.findViewById(R.id.title_textview);
			subtitleText = (TextView) rootView.findViewById(R.id.excel);
			calorieText = (TextView) rootView.findViewById(R.id.calorie_text);
			stepCountText = (TextView) rootView
					.findViewById(R.id.step_count_text);
			distanceText = (TextView) rootView.findViewById(R.id.distance_text);

			// A missing bundle or a stored 0 keeps the default week period.
			if (getArguments() != null
					&& getArguments().getInt(HISTORY_TYPE) != 0) {
				historyType = getArguments().getInt(HISTORY_TYPE);
			}
			switch (historyType) {

			case 2:
				pedometers = pedometerManager.getPedometerRecentOneWeek();
				chart.setType(historyType);
				chart.setMaxSteps(pedometerManager
						.getMaxStepFromArraylist(pedometers));
				// The label takes the second and third dash-separated fields of the first and
				// seventh entries' dates and joins them as "a/b - c/d".
				String date = pedometers.get(0).getDate();
				String month = date.split("-")[1];
				String day = date.split("-")[2];
				String laterDate = pedometers.get(6).getDate();
				String laterDateFormat = laterDate.split("-")[1] + "/"
						+ laterDate.split("-")[2];
				weekRange = month + "/" + day + " - "
						+ laterDateFormat;
				dateRangeText.setText(weekRange);
				chart.setPedometerArrayList(pedometerManager
						.reStructRecentOneWeekdataForChart(pedometers));
				chart.postInvalidate();
				break;

			case 3:
				chart.setType(historyType);
				pedometers = pedometerManager.getPedometerRecentOneMonth();
				chart.setMaxSteps(pedometerManager
						.getMaxStepFromArraylist(pedometers));
				String monthDate = pedometers.get(0).getDate();
				String monthMonth = monthDate.split("-")[1];
				String monthDay = monthDate.split("-")[2];
				// The month label's end comes from entry 9, built the same way as the week label.
				String laterMonthDate = pedometers.get(9).getDate();
				String monthDateFormat = laterMonthDate.split("-")[1] + "/"
						+ laterMonthDate.split("-")[2];
				monthRange = monthMonth + "/" + monthDay + " - "
						+ monthDateFormat;
				dateRangeText.setText(monthRange);
				chart.setPedometerArrayList(pedometerManager
						.reStructRecentOneMonthdataForChart(pedometers));
				chart.postInvalidate();
				break;

			case 4:
				chart.setType(historyType);
				pedometers = pedometerManager.getPedometerRecentThreeMonth();
				chart.setMaxSteps(pedometerManager
						.getMaxStepFromArraylist(pedometers));
				String threeMonthsDate = pedometers.get(0).getDate();
				String threeMonthsMonth = threeMonthsDate.split("-")[1];
				String threeMonthsDay = threeMonthsDate.split("-")[2];
				// The three-month label's end comes from entry 8.
				String laterThreeMonthsDate = pedometers.get(8).getDate();
				String threeMonthsDateFormat = laterThreeMonthsDate
						.split("-")[1]
						+ "/"
						+ laterThreeMonthsDate.split("-")[2];
				threeMonthRange = threeMonthsMonth + "/" + threeMonthsDay
						+ " - " + threeMonthsDateFormat;
				dateRangeText.setText(threeMonthRange);
				chart.setPedometerArrayList(pedometerManager
						.reStructRecentThreeMonthdataForChart(pedometers));
				chart.postInvalidate();
				break;
			default:
				break;
			}

			// The touch listener gets this fragment so it can reach the views and range strings
			// through the static accessors.
			chart.setOnHistogramTouched(new HistogramTouchListener(this));
			updateSummary();
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Fills the three summary texts from the records loaded in onCreateView, so it must run after
	 * the period switch.
	 */
	private void updateSummary() {
		if (pedometers != null && pedometers.size() > 0) {

			int totalSteps = 0;

			for (Pedometer pedometer : pedometers) {
				// The total counts both the synced and the unsynced steps of every entry.
				totalSteps = totalSteps
						+ pedometer.getSyncSteps()
						+ pedometer.getUnSyncSteps();
			}

			int days = pedometers.size();
			int emptyDays = 0;
			// An entry counts as empty when getStep_num_syn plus getUnSyncSteps is zero.
			for (int i = 0, len = pedometers.size(); i < len; i++) {
				if (pedometers.get(i).getStep_num_syn() + pedometers.get(i).getUnSyncSteps() == 0) {
					emptyDays++;
				}
			}
			// number of days the totals are averaged over
			switch (historyType) {
			case 2:
				days = 7 - emptyDays;
				break;
			case 3:
				days = 28 - emptyDays * 3;
				break;
			case 4:
				days = 81 - emptyDays * 10;
				break;
			default:
				break;
			}
			// Avoids dividing by zero, for example when all 7 entries of a week are empty.
			if (days == 0) {
				days = 1;
			}

			BigDecimal bd;
			// Calories are 0.035 per step, averaged per day and rounded half up to one decimal, so
			// 10000 steps over 5 days gives 70.0.
			bd = new BigDecimal(totalSteps * 0.035f / days);
			String calorieStr = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
					.doubleValue() + "";
			// Averages of 10000 or more are cut to their first four characters plus an ellipsis,
			// so 12345.6 shows as 1234...
			if (bd.doubleValue() >= 10000) {
				calorieStr = calorieStr.substring(0, 4) + "...";
				calorieText.setText(calorieStr + "千卡");
			} else {
				calorieText.setText(calorieStr + "千卡");
			}

			// Average steps are truncated, not rounded.
			bd = new BigDecimal(totalSteps * 1d / days);
			stepCountText.setText(bd.intValue() + "步");

			// Distance assumes 0.6 m per step. Above 1000 m it is shown in kilometres to one
			// decimal, otherwise in whole metres, so 10000 steps over 5 days is 1200 m, shown as
			// 1.2 km.
			float distance = totalSteps * 0.6f / days;

			if (distance > 1000.0f) {
				bd = new BigDecimal(distance / 1000d);
				bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
				distanceText.setText(bd.doubleValue()
						+ getString(R.string.item_kilometer));
			} else {
				bd = new BigDecimal(distance / 1f);
				bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
				distanceText.setText(bd.intValue() + getString(R.string.item_m));
			}
		} else {
			// With no records, every figure shows 0 followed by its unit string.
			calorieText.setText(0 + getString(R.string.item_qianka));
			stepCountText.setText(0 + getString(R.string.item_bu));
			distanceText.setText(0 + getString(R.string.item_m));
		}
	}

}
