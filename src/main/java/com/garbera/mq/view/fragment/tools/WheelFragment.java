/*
 * Shows a picker for one field of a MyGoal, chosen by the "type" argument: one choice wheel for
 * sex, activity intensity or degree, or two numeric wheels (whole part and one decimal digit) for
 * height, start weight or goal weight. onCreateView reads the goal's current value into firstIndex
 * and secondIndex and positions the wheels from them. saveSelection later writes those indexes
 * back into the goal; after degree and weight changes it rebuilds degreeDays through
 * buildDegreeOptions to set the goal's days. setMyGoal must run before the view is created, and
 * the host activity must implement OnButtonClick.
 */
package com.garbera.mq.view.fragment.tools;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.widget.MqButton;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

import unnamed.ActivityIntensityListener;
import unnamed.WheelCancelClickListener;
import unnamed.ChoiceWheelAdapter;
import unnamed.WheelConfirmClickListener;
import unnamed.GoalWeightChangeListener;
import unnamed.WheelIndexListener;

public class WheelFragment extends BaseWheelFragment {

	/**
	 * onAttach casts the host activity to this interface and throws ClassCastException if it does
	 * not implement it.
	 */
	public interface OnButtonClick {
		void onButtonClick(View view, String value, String type);
	}

	/**
	 * Current wheel positions, not values: for the numeric types firstIndex is the value minus
	 * heightMin or weightMin, and secondIndex is the decimal digit 0 to 9.
	 */
	private int firstIndex, secondIndex;
	private String type;
	private AbstractWheel firstWheel, secondWheel;
	private ChoiceWheelAdapter choiceAdapter;
	private NumericWheelAdapter firstAdapter, secondAdapter;
	private WheelIndexListener firstWheelListener, secondWheelListener;
	private OnButtonClick buttonClickListener;
	private MyGoal goal;
	private OnWheelChangedListener wheelChangedListener;
	private TextView lowActivityText, mediumActivityText, highActivityText;
	/**
	 * Inclusive wheel ranges, so index 0 is 30 Kg or 50 CM. For goalWeight, onCreateView replaces
	 * weightMax with the whole part of the start weight.
	 */
	private int weightMin = 30, weightMax = 229, heightMin = 50, heightMax = 249;
	private Boolean touchEnabled = true;
	private final String kgUnit = "Kg", cmUnit = "CM";
	/**
	 * Maps degree 1 to 3 to a number of days; buildDegreeOptions fills it and saveSelection reads
	 * it.
	 */
	HashMap<Integer, Integer> degreeDays = new HashMap<Integer, Integer>();
	/**
	 * Largest allowed decimal digit when the whole part reaches weightMax. The default 9 leaves
	 * the full 0 to 9 range.
	 */
	private int startWeightDecimal = 9;
	private String selectedValue;
	private View rootView2;

	/**
	 * These static helpers let code outside the class change or read private state; the setters
	 * return the index they store.
	 */
	public static int setFirstIndex(WheelFragment fragment, int index) {
		fragment.firstIndex = index;
		return index;
	}

	public static int setSecondIndex(WheelFragment fragment, int index) {
		fragment.secondIndex = index;
		return index;
	}

	public static void highlightActivity(WheelFragment fragment, int index) {
		fragment.highlightActivity(index);
	}

	public static void updateSecondWheelRange(WheelFragment fragment) {
		fragment.updateWheelRange(fragment.secondWheel);
	}

	public static void saveSelection(WheelFragment fragment) {
		fragment.saveSelection(fragment.type);
	}

	public static OnButtonClick getButtonClickListener(WheelFragment fragment) {
		return fragment.buttonClickListener;
	}

	public static String getSelectedValue(WheelFragment fragment) {
		return fragment.selectedValue;
	}

	public static String getType(WheelFragment fragment) {
		return fragment.type;
	}
	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public Object getCurrentWheelItem() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so later calls return the same view and skip all setup. If
		// type or goal is null, nothing is inflated and null is returned.
		if (rootView2 == null) {

			type = getArguments().getString("type");

			firstWheelListener = new WheelIndexListener(this, 1);
			secondWheelListener = new WheelIndexListener(this, 2);

			if (type != null && goal != null) {

				if (type.equals("sex") || type.equals("activyIntensity") || type.equals("degree")) {
					if (type.equals("activyIntensity")) {
						rootView2 = inflater.inflate(R.layout.act_choices_all,
								container, false);
						lowActivityText = (TextView) rootView2
								.findViewById(R.id.tv_light_activity);
						mediumActivityText = (TextView) rootView2
								.findViewById(R.id.tv_medium_activity);
						highActivityText = (TextView) rootView2
								.findViewById(R.id.tv_heavy_activity);
					} else
						rootView2 = inflater.inflate(R.layout.act_choice_all,
								container, false);
					firstWheel = (AbstractWheel) rootView2
							.findViewById(R.id.wheel_top);

					String[] choices;
					if (type.equals("sex")) {
						choices = new String[] { "女", "男" };
						// The stored sex value is used directly as the wheel index, so it must be
						// 0 or 1 to match the two choices.
						if (goal.getSex() != null)
							firstIndex = goal.getSex();
						choiceAdapter = new ChoiceWheelAdapter(this, getActivity(), choices, firstIndex);
						choiceAdapter.setTextSize(20);
					} else if (type.equals("activyIntensity")) {
						choices = new String[] { "轻体力", "中体力", "重体力" };

						// Stored intensity and degree are 1-based and the wheel is 0-based, so 1
						// is subtracted here and added back in saveSelection.
						if (goal.getActivyIntensity() != null)
							firstIndex = goal.getActivyIntensity() - 1;
						else
							firstIndex = 0;

						choiceAdapter = new ChoiceWheelAdapter(this, getActivity(), choices, firstIndex);
						choiceAdapter.setTextSize(20);
					} else if (type.equals("degree")) {
						// The degree labels depend on the goal's start and goal weight; the same
						// call also refills degreeDays.
						choices = buildDegreeOptions();
						if (goal.getDegree() != null)
							firstIndex = goal.getDegree() - 1;
						else
							firstIndex = 0;

						choiceAdapter = new ChoiceWheelAdapter(this, getActivity(), choices, firstIndex);
						choiceAdapter.setTextSize(20);
					}


					firstWheel.setViewAdapter(choiceAdapter);
					firstWheel.setVisibleItems(3);
					firstWheel.setCyclic(false);
					firstWheel.setCurrentItem(firstIndex);
					firstWheel.addChangingListener(firstWheelListener);

					if (type.equals("activyIntensity")) {
						// Colors the label row to match the starting position before any wheel
						// change.
						highlightActivity(firstIndex);
						wheelChangedListener = new ActivityIntensityListener(this);
						firstWheel.addChangingListener(wheelChangedListener);
					}
				} else if (type.equals("height") || type.equals("startWeight")
						|| type.equals("goalWeight")) {
					rootView2 = inflater.inflate(R.layout.frg_numeric_wheel_set,
							container, false);
					firstWheel = (AbstractWheel) rootView2
							.findViewById(R.id.first_wheel);
					secondWheel = (AbstractWheel) rootView2
							.findViewById(R.id.second_wheel);

					if (type.equals("height")) {
						int initialHeightValue = 160, initialDecimalHeightPartValue = 0;
						try {
							// Splits a value such as "172.5CM" on the dot: "172" is the whole part
							// and "5CM" without its unit gives 5, so firstIndex = 172 - 50 = 122
							// and secondIndex = 5. A null or malformed value throws, and the
							// exception is swallowed; any part already parsed is kept and the rest
							// keeps its default (160.0).
							initialHeightValue = Integer.parseInt(goal.getHeight()
									.split("\\.")[0]);
							initialDecimalHeightPartValue = Integer
									.parseInt(goal.getHeight().split("\\.")[1]
											.split("CM")[0]);

						} catch (Exception e) {
						}
						// Tranform initialHeightValue to index
						initialHeightValue = initialHeightValue - heightMin;
						firstIndex = initialHeightValue;
						secondIndex = initialDecimalHeightPartValue;

						firstAdapter = new NumericWheelAdapter(getActivity(),
								heightMin, heightMax);
						secondAdapter = new NumericWheelAdapter(getActivity(),
								0, 9, ".%d" + cmUnit);

						firstAdapter.setTextSize(20);
						secondAdapter.setTextSize(20);

					} else if (type.equals("startWeight")) {

						int initialWeightValue = 50, initialDecimalWeightPartValue = 0;
						try {
							initialWeightValue = Integer.parseInt(goal
									.getStartWeight().split("\\.")[0]);
							initialDecimalWeightPartValue = Integer
									.parseInt(goal.getStartWeight().split("\\.")[1]
											.split("Kg")[0]);
						} catch (Exception e) {
						}
						// Tranform initialWeightValue to index
						initialWeightValue = initialWeightValue - weightMin;
						firstIndex = initialWeightValue;
						secondIndex = initialDecimalWeightPartValue;

						firstAdapter = new NumericWheelAdapter(getActivity(),
								weightMin, weightMax);
						secondAdapter = new NumericWheelAdapter(getActivity(),
								0, 9, ".%d" + kgUnit);

						firstAdapter.setTextSize(20);
						secondAdapter.setTextSize(20);

					} else if (type.equals("goalWeight")) {
						int initialWeightValue = 50, initialDecimalWeightPartValue = 0;
						try {
							// The start weight caps the goal weight, e.g. start "70.3Kg" gives
							// weightMax 70 and startWeightDecimal 3. A goal of "72.0Kg" is then
							// clamped to 70.3, so firstIndex = 40 and secondIndex = 3.
							this.weightMax = Integer.parseInt(goal
									.getStartWeight().split("\\.")[0]);
							startWeightDecimal = Integer.parseInt(goal
									.getStartWeight().split("\\.")[1]
											.split("Kg")[0]);
							initialWeightValue = Integer.parseInt(goal
									.getGoalWeight().split("\\.")[0]);
							initialDecimalWeightPartValue = Integer
									.parseInt(goal.getGoalWeight().split("\\.")[1]
											.split("Kg")[0]);
							if (initialWeightValue > weightMax
									|| (initialWeightValue == weightMax && initialDecimalWeightPartValue > startWeightDecimal)) {
								initialWeightValue = weightMax;
								initialDecimalWeightPartValue = startWeightDecimal;
							}
						} catch (Exception e) {
						}
						// Tranform initialWeightValue to index
						initialWeightValue = initialWeightValue - weightMin;
						firstIndex = initialWeightValue;
						secondIndex = initialDecimalWeightPartValue;

						firstAdapter = new NumericWheelAdapter(getActivity(),
								weightMin, weightMax);
						secondAdapter = new NumericWheelAdapter(getActivity(),
								0, 9, ".%d" + kgUnit);

						firstAdapter.setTextSize(20);
						secondAdapter.setTextSize(20);
						String cm = goal.getHeight();
						// The hint needs both height and start weight; otherwise tv_weight_hint is
						// left as the layout sets it.
						if (cm != null && goal.getStartWeight() != null) {
							float h = Float.parseFloat(cm.replace(cmUnit, ""));
							// Weight for a BMI of 22 with height in CM: 170 gives 170 * 170 *
							// 0.0001 * 22 = 63.58, which is floored to 63.5. A start weight below
							// 63.5 gets the first hint; any other start weight gets the second,
							// which shows 63.5Kg.
							float idealWeight = (h * h * 0.0001f * 22 * 1f);
							BigDecimal b = new BigDecimal(idealWeight);
							float bestWeight = b.setScale(1, BigDecimal.ROUND_FLOOR)
									.floatValue();

							String hintString = null;
							float weight = Float.parseFloat(goal.getStartWeight()
									.replace(kgUnit, ""));
							rootView2.findViewById(R.id.tv_weight_hint)
									.setVisibility(View.VISIBLE);
							if (bestWeight > weight) {
								hintString = "最佳体重:身材很好哦!建议保持当前体重。";
							} else {
								hintString = "最佳体重:根据身高体重,最佳体重为" + bestWeight
										+ kgUnit;
							}
							if (hintString != null) {
								SpannableStringBuilder style = new SpannableStringBuilder(
										hintString);
								// Only the first four characters of the hint (the label before the
								// colon) get the bk_bmi_2 color.
								style.setSpan(
										new ForegroundColorSpan(getResources()
												.getColor(R.color.bk_bmi_2)), 0, 4,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								((TextView) rootView2.findViewById(R.id.tv_weight_hint))
										.setText(style);
							}
						}
					}

					// Both numeric wheels show five rows and do not wrap, so the index can only
					// move between the adapter's ends.
					firstWheel.setViewAdapter(firstAdapter);
					firstWheel.setVisibleItems(5);
					firstWheel.setCyclic(false);
					firstWheel.setCurrentItem(firstIndex);

					secondWheel.setViewAdapter(secondAdapter);
					secondWheel.setVisibleItems(5);
					secondWheel.setCyclic(false);
					secondWheel.setCurrentItem(secondIndex);

					firstWheel.addChangingListener(firstWheelListener);
					secondWheel.addChangingListener(secondWheelListener);

					if (type.equals("goalWeight")) {
						wheelChangedListener = new GoalWeightChangeListener(this);
						firstWheel.addChangingListener(wheelChangedListener);
						// Runs once at setup so that a goal already at the cap shows only the
						// allowed decimal digits.
						updateWheelRange(secondWheel);
					}

				}
			}
			// The buttons are wired only when a layout was inflated, so an unknown type or a
			// missing goal leaves no view.
			if (rootView2 != null) {
				((MqButton) rootView2.findViewById(R.id.btn_confirm)).setOnClickListener(new WheelConfirmClickListener(this));
				rootView2.findViewById(R.id.btn_cancel).setOnClickListener(new WheelCancelClickListener(this));
			}
		}
		return rootView2;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch on the root view, so touches do not reach views
		// behind this fragment.
		return touchEnabled;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.setOnTouchListener(this);
	}

	/**
	 * Writes the current indexes into the goal for the given type. A degree is saved only if
	 * degreeDays has days for it.
	 */
	private void saveSelection(String type) {
		if (type.equals("sex")) {
			goal.setSex(firstIndex);
		} else if (type.equals("activyIntensity")) {
			goal.setActivyIntensity(firstIndex + 1);
		} else if (type.equals("degree")) {
			// With only the single maintain option, firstIndex is 0, so degree 1 is saved with 0
			// days.
			int degree = firstIndex + 1;
			if (degreeDays.containsKey(degree)) {
				int days = degreeDays.get(degree);
				goal.setDegree(degree);
				goal.setDays(days);
			}
		} else if (type.equals("height") || type.equals("startWeight")
				|| type.equals("goalWeight")) {
			// Joins the two wheel labels, e.g. "172" and ".5CM" make "172.5CM"; this is the same
			// format the parsing in onCreateView reads back.
			selectedValue = firstAdapter.getItemText(firstIndex).toString()
					+ secondAdapter.getItemText(secondIndex).toString();
			if (type.equals("height")) {
				goal.setHeight(selectedValue);
			} else if (type.equals("startWeight")) {
				goal.setStartWeight(selectedValue);
				// A new start or goal weight changes the weight gap, so the days for the already
				// chosen degree are computed again. A null degree is not a key, so the days stay
				// as they are.
				buildDegreeOptions();
				Integer degree = goal.getDegree();
				if (degreeDays.containsKey(degree)) {
					int days = degreeDays.get(degree);
					goal.setDays(days);
				}

			} else if (type.equals("goalWeight")) {
				goal.setGoalWeight(selectedValue);
				buildDegreeOptions();
				Integer degree = goal.getDegree();
				if (degreeDays.containsKey(degree)) {
					int days = degreeDays.get(degree);
					goal.setDays(days);// 根据目标体重修改减重计划
				}
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		removeListeners();
	}

	/**
	 * Removes only the listeners that onCreateView created; a wheel that was never found is null
	 * and is skipped.
	 */
	private void removeListeners() {
		if (firstWheel != null && firstWheelListener != null) {
			firstWheel.removeChangingListener(firstWheelListener);
			if (wheelChangedListener != null) {
				firstWheel.removeChangingListener(wheelChangedListener);
			}
		}
		if (secondWheel != null && secondWheelListener != null) {
			secondWheel.removeChangingListener(secondWheelListener);
			if (wheelChangedListener != null) {
				secondWheel.removeChangingListener(wheelChangedListener);
			}
		}
	}

	/**
	 * Marks the label at index 0, 1 or 2 with txt_selected and the other two with txt_grey; any
	 * other index changes nothing. The three TextViews exist only for the activyIntensity layout.
	 */
	private void highlightActivity(int index) {
		switch (index) {
		case 0:
			lowActivityText.setTextColor(getResources().getColor(
					R.color.txt_selected));
			mediumActivityText.setTextColor(getResources().getColor(
					R.color.txt_grey));
			highActivityText.setTextColor(getResources().getColor(
					R.color.txt_grey));
			break;
		case 1:
			lowActivityText.setTextColor(getResources().getColor(
					R.color.txt_grey));
			mediumActivityText.setTextColor(getResources().getColor(
					R.color.txt_selected));
			highActivityText.setTextColor(getResources().getColor(
					R.color.txt_grey));
			break;
		case 2:
			lowActivityText.setTextColor(getResources().getColor(
					R.color.txt_grey));
			mediumActivityText.setTextColor(getResources().getColor(
					R.color.txt_grey));
			highActivityText.setTextColor(getResources().getColor(
					R.color.txt_selected));
			break;

		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// A host that is not an OnButtonClick fails here on attach, not later when a button is
			// clicked.
			buttonClickListener = (OnButtonClick) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnButtonClick");
		}
	}

	/**
	 * When the whole part is at the cap, e.g. firstIndex 40 + 30 = 70 = weightMax, the decimal
	 * wheel offers only 0 to startWeightDecimal and a larger secondIndex is pulled down to it.
	 * Below the cap it is reset to 0 to 9. A new adapter is set each time.
	 */
	private void updateWheelRange(AbstractWheel wheel) {
		if ((firstIndex + weightMin) >= weightMax) {
			wheel.setViewAdapter(new NumericWheelAdapter(getActivity(), 0,
					startWeightDecimal, (".%d" + kgUnit)));
			if (secondIndex > startWeightDecimal) {
				secondIndex = startWeightDecimal;
				wheel.setCurrentItem(startWeightDecimal);
			}
		} else {
			wheel.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 9,
					(".%d" + kgUnit)));
		}
	}

	/**
	 * Returns the degree labels and refills degreeDays from the goal's weights; a missing weight
	 * counts as 45.
	 */
	private String[] buildDegreeOptions() {
		String[] degreeOptions = null;

		if (goal != null) {
			degreeDays.clear();

			float[] weekDegree = { 0.05f, 0.08f, 0.12f };
			float weightGap;
			float goalWeightFloat;
			float startWeightFloat;
			String goalWeight = goal.getGoalWeight();
			String startWeight=goal.getStartWeight();
			if(goalWeight!=null)
			 goalWeightFloat = Float.parseFloat(goalWeight.replace(kgUnit, ""));
			else
			 goalWeightFloat =45;
			if(startWeight!=null)
			 startWeightFloat =  Float.parseFloat(startWeight.replace(kgUnit, ""));
			else
			 startWeightFloat =45;
			 weightGap =startWeightFloat-goalWeightFloat;

			// No loss is needed, so one maintain option is returned and degrees 1 to 3 all map to
			// 0 days; any degree stored before stays valid.
			if (goalWeightFloat >= startWeightFloat ) {
				degreeOptions = new String[] { "0天(保持)" };
				degreeDays.put(1, 0);
				degreeDays.put(2, 0);
				degreeDays.put(3, 0);
			} else {
				degreeOptions = new String[weekDegree.length];
				String text = null;
				int days;
				// 向上取整
				DecimalFormat dfWeek = new DecimalFormat("0");
				dfWeek.setRoundingMode(RoundingMode.UP);

				for (int i = 0; i < weekDegree.length; i++) {
					// Days are the weight gap divided by that degree's rate, rounded up, e.g.
					// start 70 and goal 65 give a gap of 5, and 5 / 0.08 = 62.5 becomes 63 days
					// for degree 2.
					days = Integer.parseInt(dfWeek.format(weightGap
							/ weekDegree[i]));
					switch (i) {
					case 0:
						text = "每周减轻0.2kg";
						break;
					case 1:
						text = "每周减轻0.5kg";
						break;
					case 2:
						text = "每周减轻0.8kg";
						break;

					default:
						break;
					}

					degreeOptions[i] = text;
					// Degree keys are 1-based to match the wheel index plus 1 used in
					// saveSelection.
					degreeDays.put(i + 1, days);
				}
			}
		} else {
			// Without a goal, the three labels are returned and degreeDays is left unchanged.
			degreeOptions = new String[] { "每周减轻0.2kg", "每周减轻0.5kg", "每周减轻0.8kg" };
		}

		return degreeOptions;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is keyed by the class's simple name, so onPause must end the same page
		// name that onResume started.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	public MyGoal getMyGoal() {
		return goal;
	}

	/**
	 * Must be set before onCreateView, which reads the goal's stored values to position the
	 * wheels.
	 */
	public void setMyGoal(MyGoal goal) {
		this.goal = goal;
	}

}
