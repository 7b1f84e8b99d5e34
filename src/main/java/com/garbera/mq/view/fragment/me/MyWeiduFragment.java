/*
 * Shows how one body circumference, chosen by AllWeiduFragment.type, has changed over a window of
 * days. onResume reads the current user's goal and measurement rows from the local databases, or
 * the visitor's when nobody is signed in. It then redraws a chart with one slot per day, along
 * with text for the change, the daily rate, the total change and a standard value worked out from
 * height. Each WeiduEvent runs the same refresh again. After every redraw, message 1 is posted to
 * a handler built with this fragment.
 */
package com.garbera.mq.view.fragment.me;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.event.WeiduEvent;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.MqWeightPreview;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.KnowledgeClickListener;
import unnamed.WeiduHandler;

public class MyWeiduFragment extends BaseFragment {

	private View rootView;
	/**
	 * Length of the window; getStartTime handles 7, 30 and 90, and any other value starts from the
	 * last day of the previous month.
	 */
	private int days = 7;

	private MyGoal goal;
	private List<MyLines> periodLines;
	private List<MyLines> allLines;

	private MqWeightPreview weightPreview;
	private TextView changeLabel;
	private TextView changeValueView;
	private TextView changeRateView;
	private TextView totalLabel;
	private TextView totalValueView;
	private TextView standardLabel;
	private TextView standardWeightView;
	private TextView actionView;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private String dateLabel;
	private float standardWeight;
	private final String unit = "cm";
	/**
	 * onResume runs every time the fragment returns, so this flag keeps the bus registration to
	 * one.
	 */
	private boolean registered = false;

	/**
	 * Values of AllWeiduFragment.type that select the measurement; any other value is handled as
	 * chest.
	 */
	public static final int CHEST_TYPE = 100;
	public static final int WAIST_TYPE = 101;
	public static final int HIP_TYPE = 102;
	public static final int ARM_TYPE = 103;
	public static final int LEG_TYPE = 104;
	public static final int CALF_TYPE = 105;


	public static MqWeightPreview getWeightPreview(MyWeiduFragment fragment) {
		return fragment.weightPreview;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_mywl, container, false);
			readArguments();
			weightPreview = (MqWeightPreview) rootView.findViewById(R.id.myweight_preview);
			changeLabel = (TextView) rootView.findViewById(R.id.fragmentweight_seven_days_change);
			changeValueView = (TextView) rootView.findViewById(R.id.fragmentweight_seven_days_change_value);
			changeRateView = (TextView) rootView.findViewById(R.id.fragmentweight_seven_days_change_rate);
			totalLabel = (TextView) rootView.findViewById(R.id.fragmentweight_total_change);
			totalValueView = (TextView) rootView.findViewById(R.id.fragmentweight_total_change_value);
			standardLabel = (TextView) rootView.findViewById(R.id.fragmentweight_goal_title);
			standardWeightView = (TextView) rootView.findViewById(R.id.fragmentweight_goal_value);
			actionView = (TextView) rootView.findViewById(R.id.fragmentweight_action);
			bindListeners();
		}

		return rootView;
	}

	private void readArguments() {
		// A missing or zero "day" argument keeps the default of 7.
		if (getArguments() != null) {
			int day = getArguments().getInt("day");
			if (day != 0) {
				days = getArguments().getInt("day");
			}
		}
	}

	private void bindListeners() {
		actionView.setOnClickListener(new KnowledgeClickListener(this));
	}

	private void updateDayLabel() {
		changeLabel.setText(days + "天减去");
	}

	@Override
	public void onResume() {
		super.onResume();
		updateDayLabel();
		refreshData();
		if (!registered) {
			Log.d("aaa", "aaa:event:true");
			EventBus.getDefault().register(this);
			registered = true;
		}
	}

	private void refreshData() {

		standardLabel.setText("标准" + getTypeName() + "值");

		Log.d("aaa", "aaa:weidu:day" + days);

		// Rows for guests are stored under this id.
		String userId = "visitor";
		if (MqHelper.hasUser()) {
			// 有用户登录
			userId = MqHelper.getUserId();
			goal = GoalDB.getUserGoal();
		} else {
			// 游客登录
			goal = GoalDB.getVisitorGoal();
		}

		// Must follow the goal lookup, since the formula reads the goal's height and sex.
		computeStandardWeight();

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
		// The label starts one day after the start time; on 06/10 with 7 days it reads
		// 06/04-06/10.
		dateLabel = sdf.format(new Date(getStartTime() + 86400000L)) + "-"
				+ sdf.format(new Date());

		// The query starts one millisecond before the first labelled day's time of day.
		Date fromDay = new Date(getStartTime() + 86400000L - 1);
		Date toDay = new Date();

		Log.d("aaa", "aaa:weidu:" + fromDay + "," + toDay);
		periodLines = MyLinesDB.getUserLineList(userId, fromDay, toDay);
		Log.d("aaa", "aaa:weidu:size:" + (periodLines == null ? 0 : periodLines.size()));
		allLines = MyLinesDB.getUserLineListOrder(userId);

		updateViews();
	}

	private String getTypeName() {
		String typeName;
		switch (AllWeiduFragment.type) {
		case ARM_TYPE:
			typeName = "臂围";
			break;
		case CALF_TYPE:
			typeName = "小腿围";
			break;
		case HIP_TYPE:
			typeName = "臀围";
			break;
		case LEG_TYPE:
			typeName = "大腿围";
			break;
		case WAIST_TYPE:
			typeName = "腰围";
			break;
		default:
			typeName = "胸围";
			break;
		}
		return typeName;
	}

	Handler handler = new WeiduHandler(this);

	private void updateViews() {
		weightPreview.setDateLabel(dateLabel);
		// The chart gets the unrounded standard value; it is rounded only at the end for the text.
		weightPreview.setTargetWeight(standardWeight);
		weightPreview.setUint(unit);
		float changeValue = 0;

		// With fewer than two rows the chart is cleared and changeValue stays 0, so the text shows
		// a zero change.
		if (periodLines == null || periodLines.size() <= 1) {
			// 不需要计算changeValue，此时要清空周显示
			weightPreview.setWeights(new Float[] {});
			weightPreview.setRealInfo(new Boolean[] {});
		} else {
			// One slot per day, from slot 0 for the day after the start up to slot days-1 for
			// today.
			Float[] realWeights = new Float[days];

			int total = realWeights.length;
			int size = periodLines.size();
			Boolean[] realInfos = new Boolean[total];
			for (int i = 0; i < size; i++) {
				MyLines line = periodLines.get(i);
				if (line == null) {
					continue;
				}
				String date = line.getDate_key();
				float lineValue = getLineValue(line);
				Log.d("aaa", "aaa:weidu:" + date + "," + lineValue);
				if (date != null && lineValue > 0.001) {
					try {
						Date d = dateFormat.parse(date);
						// The start keeps the current time of day while parsed dates are at
						// midnight. At 15:00 on 06/10 with 7 days, 06/04 is 9 hours after the
						// start and gives slot 0, and 06/10 gives slot 6.
						int seq = (int) ((d.getTime() - getStartTime()) / 86400000L);
						// A date on the start day is 15 hours before it; integer division
						// truncates that to 0, so the time test is needed to keep it out of slot
						// 0.
						if (seq >= 0 && seq < total && d.getTime() > getStartTime()) {
							Log.d("aaa", "aaa:weidu:pos" + d + "," + getStartTime() + "," + seq);
							// Several rows on one date overwrite one another, so the last one read
							// wins.
							realWeights[seq] = lineValue;

							realInfos[seq] = true;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}

			for (int i = 0; i < realWeights.length; i++) {
				Float weight = realWeights[i];
				if (i != 0 && weight != null && Math.abs(weight) < 0.001) {
					// 当前不为空且weight为0，此时要重置realWeights中的值为null
					realWeights[i] = null;
				}
				// Days without a measurement are marked as not real, so the chart can tell them
				// apart from filled-in points.
				if (realInfos[i] == null) {
					realInfos[i] = false;
				}
			}

			float firstValue = 0;
			float lastValue = 0;
			// firstValue becomes the first positive real value and lastValue the last one,
			// scanning in day order.
			for (int i = 0; i < realWeights.length; i++) {
				Float weight = realWeights[i];
				if (realInfos[i] != null && realInfos[i]) {
					if (weight != null && weight > 0) {
						if (firstValue < 0.01) {
							firstValue = weight;
						}

						lastValue = weight;
					}
				}
			}

			Log.d("aaa", "aaa:weidu:" + lastValue + "," + firstValue);

			changeValue = lastValue - firstValue;

			// 变化值没问题，但是图表上可能没有首末两个点，此时补齐首末两个点
			if (realWeights[0] == null || realWeights[0] < 0.01) {
				// The ends are filled with the first and last real values so the line spans the
				// full axis; these filled points stay marked as not real.
				realWeights[0] = firstValue;
			}

			if (realWeights[realWeights.length - 1] == null
					|| realWeights[realWeights.length - 1] < 0.01) {
				realWeights[realWeights.length - 1] = lastValue;
			}

			// 只有大于一个真实值的时候才连线
			int realNumber = 0;
			for (int i = 0; i < realInfos.length; i++) {
				if (realInfos[i] != null && realInfos[i]) {
					++realNumber;
				}
			}
			Log.d("aaa", "aaa:real:" + realNumber);
			// The chart is drawn only with at least two real days; otherwise it is cleared,
			// although the change text still uses the computed values.
			if (Math.abs(lastValue) > 0.001 && Math.abs(firstValue) > 0.001
					&& realNumber > 1) {
				weightPreview.setWeights(realWeights);
				weightPreview.setRealInfo(realInfos);
			} else {
				weightPreview.setWeights(new Float[] {});
				weightPreview.setRealInfo(new Boolean[] {});
			}

			// 以上是处理图表，以下是处理文字

		}

		float changeRate = changeValue / days;
		// Example: a first value of 80.0 and a last of 78.5 give -1.5, so the label reads decrease
		// in green with 1.5, and the rate over 7 days rounds to -0.21.
		if (new BigDecimal(changeValue).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() > 0) {
			if (days == 90) {
				changeLabel.setText("3个月增加");
			} else {
				changeLabel.setText(days + "天增加");
			}
			changeValueView.setTextColor(getResources().getColor(R.color.hs_main_orange));
		} else {
			if (days == 90) {
				changeLabel.setText("3个月减去");
			} else {
				changeLabel.setText(days + "天减去");
			}
			changeValueView.setTextColor(getResources().getColor(R.color.text_color_green));
		}
		changeValueView.setText(""
				+ Math.abs(new BigDecimal(changeValue).setScale(1, BigDecimal.ROUND_HALF_UP)
						.floatValue()));
		float roundedRate = new BigDecimal(changeRate).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		// A rate that rounds to zero falls to this branch and reads -0.0.
		if (roundedRate > 0) {
			changeRateView.setText("+" + roundedRate);
			changeRateView.setTextColor(getResources().getColor(R.color.hs_main_orange));
		} else {
			changeRateView.setText("-" + Math.abs(roundedRate));
			changeRateView.setTextColor(getResources().getColor(R.color.text_color_green));
		}

		float firstTotal = 0;
		float lastTotal = 0;
		// Walks inward from both ends at once, taking the first nonzero value from each end; with
		// an empty list both stay 0 and the total shows 0.0.
		for (int i = 0; i < allLines.size(); i++) {
			MyLines firstLine = allLines.get(i);
			MyLines lastLine = allLines.get(allLines.size() - 1 - i);
			if (Math.abs(firstTotal) < 0.01) {
				firstTotal = getLineValue(firstLine);
			}

			if (Math.abs(lastTotal) < 0.01) {
				lastTotal = getLineValue(lastLine);
			}

			if (Math.abs(firstTotal) > 0.01 && Math.abs(lastTotal) > 0.01) {
				break;
			}
		}

		Log.d("aaa", "aaa:weidu:total" + firstTotal + "," + lastTotal);
		// A negative total means the value at the end of the list exceeds the one at the front,
		// and it is shown as an increase.
		float totalValue = firstTotal - lastTotal;
		totalValue = new BigDecimal(totalValue).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		if (totalValue < 0) {
			// 设计成涨的时候 totalLabel显示 非涨显示的是 减去
			totalLabel.setText("累计增加");
			totalValueView.setText("" + Math.abs(totalValue));
			totalValueView.setTextColor(getResources().getColor(R.color.hs_main_orange));
		} else {
			totalLabel.setText("累计减去");
			totalValueView.setText("" + totalValue);
			totalValueView.setTextColor(getResources().getColor(R.color.text_color_green));
		}
		standardWeight = new BigDecimal(standardWeight).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		standardWeightView.setText("" + standardWeight);
		// Sent after every redraw, including refreshes triggered by events.
		handler.sendEmptyMessage(1);
	}

	/**
	 * With no height the standard value stays 0. For a height of "170cm", hip gives 0.54 x 170 =
	 * 91.8 and chest gives 90.1.
	 */
	private void computeStandardWeight() {
		standardWeight = 0;
		if (!StringUtil.isNullOrEmpty(goal.getHeight())) {
			// Only the suffixes cm, CM and Cm are stripped; any other non-numeric text makes
			// parseFloat throw.
			float height = Float.parseFloat(goal.getHeight().replace("cm", "")
					.replace("CM", "").replace("Cm", ""));
			switch (AllWeiduFragment.type) {
			case ARM_TYPE:
				standardWeight = 0.16f * height;
				break;
			case CALF_TYPE:
				standardWeight = 0.2f * height;
				break;
			case HIP_TYPE:
				standardWeight = 0.54f * height;

				break;
			case LEG_TYPE:
				standardWeight = 0.29f * height;
				break;
			case WAIST_TYPE:
				standardWeight = 0;
				// A sex of 0 uses the lower waist ratio and any other value uses the higher one.
				if (goal.getSex().intValue() == 0) {
					standardWeight = 0.37f * height;
				} else {
					standardWeight = 0.42f * height;
				}
				break;
			default:
				standardWeight = 0.53f * height;
				break;
			}
		}
	}

	/**
	 * Uses the same type switch as getTypeName and computeStandardWeight, so all three must be
	 * kept in step.
	 */
	private float getLineValue(MyLines line) {
		float value;
		switch (AllWeiduFragment.type) {
		case ARM_TYPE:
			value = line.getArmLine();
			break;
		case CALF_TYPE:
			value = line.getShankLine();
			break;
		case HIP_TYPE:
			value = line.getHipLine();

			break;
		case LEG_TYPE:
			value = line.getThighLine();
			break;
		case WAIST_TYPE:
			value = line.getWaistLine();
			break;
		default:
			value = line.getChestLine();
			break;
		}
		return value;
	}

	public void onEventMainThread(WeiduEvent event) {
		refreshData();
	}

	@Override
	public void onDestroy() {

		// Only unregisters when onResume has registered, since unregistering an unknown subscriber
		// is not needed.
		if (registered) {
			EventBus.getDefault().unregister(this);
			registered = false;
			Log.d("aaa", "aaa:event:false");
		}

		super.onDestroy();
	}

	private long getStartTime() {
		// 只跟系统日期有关系；其他天数时日期取0，即上个月最后一天
		long startDate = 0;
		Calendar calendar = Calendar.getInstance();
		int date = 0;
		switch (days) {
		case 7:
			date = calendar.get(Calendar.DATE) - 7;
			break;
		case 30:
			date = calendar.get(Calendar.DATE) - 30;
			break;
		case 90:
			date = calendar.get(Calendar.DATE) - 90;
			break;
		default:
			break;
		}
		// Calendar is lenient, so a day number of zero or below rolls back into earlier months. On
		// the 10th with 30 days, -20 becomes exactly 30 days before today, at the current time of
		// day.
		calendar.set(Calendar.DATE, date);
		startDate = calendar.getTimeInMillis();
		return startDate;
	}

}
