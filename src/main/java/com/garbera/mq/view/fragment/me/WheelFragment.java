/*
 * Shows a picker for one field of a MyGoal, chosen by the "type" argument: one text wheel for sex,
 * activity intensity or degree, two numeric wheels (whole part and one decimal digit) for height
 * and the two weights, and three wheels for the birthday. onCreateView reads the goal's current
 * value, turns it into wheel positions and attaches WheelIndexListener objects, which reach back
 * through the static accessors to update firstIndex, secondIndex and thirdIndex. saveValue later
 * turns those indexes back into the stored format on the same goal object. setMyGoal must be
 * called before the view is created, or no layout is inflated, and the host activity must
 * implement OnButtonClick or onAttach throws.
 */
package com.garbera.mq.view.fragment.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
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
import java.util.Calendar;
import java.util.HashMap;

import unnamed.ActivityIntensityListener;
import unnamed.BirthdayListener;
import unnamed.ButtonClickListener;
import unnamed.ConfirmClickListener;
import unnamed.FormattedNumericWheelAdapter;
import unnamed.GoalWeightListener;
import unnamed.TextWheelAdapter;
import unnamed.WheelIndexListener;

public class WheelFragment extends Fragment implements OnTouchListener{
	private View rootView;
	private AbstractWheel firstWheel;
	private AbstractWheel secondWheel;
	private AbstractWheel thirdWheel;
	private WheelIndexListener firstWheelListener;
	private WheelIndexListener secondWheelListener;
	private WheelIndexListener thirdWheelListener;
	private MyGoal goal;
	private TextView labelOne,labelTwo,labelThree;
	private OnWheelChangedListener changingListener;
	
	//数据适配器
	private NumericWheelAdapter firstAdapter;//整数值
	private NumericWheelAdapter secondAdapter;//小数值
	private TextWheelAdapter degreeAdapter;//性别 , 强度 , 等级
	
	/**
	 * Positions relative to each adapter's minimum, not the values themselves: a height of 170 is
	 * stored as index 120 because minHeight is 50.
	 */
	private int firstIndex,secondIndex,thirdIndex;
	/**
	 * Index 0 of the year wheel is 1920, so the year is always minYear plus firstIndex.
	 */
	private int minYear = 1920,maxYear = 2049;//日期的最小值最大值
	/**
	 * In goalWeight mode maxWeight is lowered to the whole part of the start weight, so the goal
	 * cannot exceed it.
	 */
	private int minWeight = 30,maxWeight = 229;//体重最小值最大值
	private int minHeight = 50,maxHeight = 249;//身高最小值最大值
	
	/**
	 * Returned by onTouch for the root view. setTouchResult lets the listener classes change it.
	 */
	private Boolean touchResult = true;
	private final String weightUnit = "Kg" , heightUnit = "CM";
	private String type;
	private OnButtonClick buttonClickListener;
	private RefreshView refreshView;
	/**
	 * Built by joining the two adapter texts, for example "170" + ".5CM" gives "170.5CM".
	 */
	private String selectedValue;//选择的数值
	/**
	 * Maps degree 1 to 3 to the number of days that rate needs. buildDegreeOptions fills it and
	 * saveValue reads it, so it must be rebuilt whenever a weight changes.
	 */
	HashMap<Integer,Integer> degreeDays = new HashMap<Integer,Integer>();
	/**
	 * In goalWeight mode this holds the decimal digit of the start weight and caps the decimal
	 * wheel when the whole part is at maxWeight. The default of 9 leaves all digits open.
	 */
	private int days = 9;

	// Accessors used by the listener and adapter classes
	public static AbstractWheel getSecondWheel(WheelFragment fragment) {
		return fragment.secondWheel;
	}

	public static Boolean setTouchResult(WheelFragment fragment, Boolean touchResult) {
		fragment.touchResult = touchResult;
		return touchResult;
	}

	public static void applyLabelColors(WheelFragment fragment, int currentIndex) {
		fragment.updateLabelColors(currentIndex);
	}

	public static void refreshWeightWheel(WheelFragment fragment, AbstractWheel wheel) {
		fragment.setupWeightWheel(wheel);
	}

	public static void storeValue(WheelFragment fragment, String type) {
		fragment.saveValue(type);
	}

	/**
	 * Each setter returns the value it stored.
	 */
	public static int setFirstIndex(WheelFragment fragment, int firstIndex) {
		fragment.firstIndex = firstIndex;
		return firstIndex;
	}

	public static AbstractWheel getFirstWheel(WheelFragment fragment) {
		return fragment.firstWheel;
	}

	public static int setSecondIndex(WheelFragment fragment, int secondIndex) {
		fragment.secondIndex = secondIndex;
		return secondIndex;
	}

	public static AbstractWheel getThirdWheel(WheelFragment fragment) {
		return fragment.thirdWheel;
	}

	public static int setThirdIndex(WheelFragment fragment, int thirdIndex) {
		fragment.thirdIndex = thirdIndex;
		return thirdIndex;
	}

	public static void clearListeners(WheelFragment fragment) {
		fragment.removeListeners();
	}

	public static View getRootView(WheelFragment fragment) {
		return fragment.rootView;
	}

	public static String getType(WheelFragment fragment) {
		return fragment.type;
	}

	public static OnButtonClick getButtonClickListener(WheelFragment fragment) {
		return fragment.buttonClickListener;
	}

	public static RefreshView getRefreshView(WheelFragment fragment) {
		return fragment.refreshView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and cached, so a later onCreateView returns the same view without
		// reading the goal again.
		if(rootView == null){
			// getArguments() must be non-null here, or this line throws a NullPointerException.
			type = getArguments().getString("type");
			
			firstWheelListener = new WheelIndexListener(this,1);
			secondWheelListener = new WheelIndexListener(this,2);
			thirdWheelListener = new WheelIndexListener(this,3);
			if(type != null && goal != null){
				// These three share the single text wheel. Only activity intensity uses the layout
				// that has three extra labels, and updateLabelColors depends on them.
				if (type.equals("sex") || type.equals("activyIntensity") || type.equals("degree")) {//性别 , 活动强度
					if(type.equals("activyIntensity")){
						rootView = inflater.inflate(R.layout.wheel_picker, container, false);
						labelOne = (TextView)rootView.findViewById(R.id.wheel_intensity_one);
						labelTwo = (TextView)rootView.findViewById(R.id.wheel_intensity_two);
						labelThree = (TextView)rootView.findViewById(R.id.wheel_intensity_three);
					}
					else {
						rootView = inflater.inflate(R.layout.wheel_degree, container, false);
					}
					firstWheel = (AbstractWheel) rootView.findViewById(R.id.degree_wheel);
					if(type.equals("sex")){
						String[] data = new String[2];
						data[0] = "女";
						data[1] = "男";
						// Sex is stored directly as the wheel index: 0 selects "女" and 1 selects
						// "男". When it is null, firstIndex keeps its earlier value, which is 0 on
						// first creation.
						if(goal.getSex() != null){
							firstIndex = goal.getSex();
						}
						degreeAdapter = new TextWheelAdapter(this,getActivity(), data,firstIndex);
	                    degreeAdapter.setTextSize(20);
					}
					else if(type.equals("activyIntensity")){
						String[] data = new String[3];
						data[0] = "轻体力";
						data[1] = "中体力";
						data[2] = "重体力";
						if(goal.getActivyIntensity() != null){
							// The stored intensity is 1-based and the wheel is 0-based, so a
							// stored 2 selects item 1. saveValue adds the 1 back.
							firstIndex = goal.getActivyIntensity()-1;
						}
						else {
							firstIndex = 0;
						}
						degreeAdapter = new TextWheelAdapter(this,getActivity(), data,firstIndex);
	                    degreeAdapter.setTextSize(20);
					}
					else if(type.equals("degree")){
						// The option list has one entry when the goal weight is not below the
						// start weight, and three entries otherwise.
						String[] data = buildDegreeOptions();
						if(goal.getDegree() != null){
							firstIndex = goal.getDegree() - 1;
						}
						else {
							firstIndex = 0;
						}
						degreeAdapter = new TextWheelAdapter(this,getActivity(), data,firstIndex);
	                    degreeAdapter.setTextSize(20);
					}
					firstWheel.setViewAdapter(degreeAdapter);
					firstWheel.setVisibleItems(3);
					firstWheel.setCyclic(false);
					
					firstWheel.setCurrentItem(firstIndex);
					
					firstWheel.addChangingListener(firstWheelListener);
					if(type.equals("activyIntensity")){
						// Highlights the label for the starting item. Later moves are handled by
						// the listener added next.
						updateLabelColors(firstIndex);
						changingListener = new ActivityIntensityListener(this);
						firstWheel.addChangingListener(changingListener);
					}
				}
				else if (type.equals("height") || type.equals("startWeight") || type.equals("goalWeight")) {//身高 , 体重
					rootView = inflater.inflate(R.layout.wheel_height, container, false);
					firstWheel = (AbstractWheel) rootView.findViewById(R.id.firstPicker);
					secondWheel = (AbstractWheel) rootView.findViewById(R.id.secondPicker);
					if(type.equals("height")){
						 // "170.5CM" is split on the dot into "170" and "5CM", and then on "CM" to
						 // get "5". If the first parse succeeds and a later step throws, the
						 // parsed whole part is kept with a decimal of 0. Otherwise the defaults
						 // 160 and 0 remain.
						 int height = 160 , height2 = 0;
						try {
							String[] arr1 = goal.getHeight().split("\\.");
							height = Integer.parseInt(arr1[0]);
							String[] arr2 = arr1[1].split(heightUnit);
							height2 = Integer.parseInt(arr2[0]);
						} catch (Exception e) {
						}
						// Converts the value to an index: 160 - 50 = 110.
						height = height - minHeight;
						firstIndex = height;
						secondIndex = height2;
						firstAdapter = new NumericWheelAdapter(this.getActivity(), minHeight, maxHeight);
                        // The decimal wheel covers 0 to 9, shown with the unit appended by the
                        // format string, as in ".5CM".
                        secondAdapter = new NumericWheelAdapter(this.getActivity(), 0, 9,".%d" + heightUnit);
                        
                        firstAdapter.setTextSize(20);
                        secondAdapter.setTextSize(20);
					}
					else if(type.equals("startWeight")){
						// Same parsing as height, with a default of 50 kg, which becomes index 20
						// because minWeight is 30.
						int height = 50 , height2 = 0;
						try {
							String[] arr1 = goal.getStartWeight().split("\\.");
							height = Integer.parseInt(arr1[0]);
							String[] arr2 = arr1[1].split(weightUnit);
							height2 = Integer.parseInt(arr2[0]);
						} catch (Exception e) {
						}
						height = height - minWeight;
						firstIndex = height;
						secondIndex = height2;
						firstAdapter = new NumericWheelAdapter(this.getActivity(), minWeight, maxWeight);
                        secondAdapter = new NumericWheelAdapter(this.getActivity(), 0, 9,".%d" + weightUnit);
                        
                        firstAdapter.setTextSize(20);
                        secondAdapter.setTextSize(20);
					}
					else if(type.equals("goalWeight") ){
						int height = 50 , height2 = 0;
						try {
							//设置最大值不能大于 当前体重
							String[] arr3 = goal.getStartWeight().split("\\.");
							// A start weight of "68.4Kg" sets maxWeight to 68 and days to 4. If
							// the start weight is missing, the exception skips the rest of the
							// block, so the limits stay at 229 and 9 and the goal defaults to
							// 50.0.
							maxWeight = Integer.parseInt(arr3[0]);
							String[] arr4 = arr3[1].split(weightUnit);
							days = Integer.parseInt(arr4[0]);
							
							//设置当前值
							String[] arr1 = goal.getGoalWeight().split("\\.");
							height = Integer.parseInt(arr1[0]);
							String[] arr2 = arr1[1].split(weightUnit);
							height2 = Integer.parseInt(arr2[0]);
							
							// Clamps a stored goal above the start weight: with a start of 68.4, a
							// goal of 70.2 becomes 68.4, and so does 68.7.
							if(height>maxWeight || (height==maxWeight && height2>days)){
								height = maxWeight;
								height2 = days;
							}
						} catch (Exception e) {
						}
						height = height - minWeight;
						firstIndex = height;
						secondIndex = height2;
						firstAdapter = new NumericWheelAdapter(this.getActivity(), minWeight, maxWeight);
                        secondAdapter = new NumericWheelAdapter(this.getActivity(), 0, 9,".%d" + weightUnit);
                        
                        firstAdapter.setTextSize(20);
                        secondAdapter.setTextSize(20);
                        
                        //设置 最佳体重
                        String height3 = goal.getHeight();
                        if(height3!=null && goal.getStartWeight()!=null){
                        	// Squares the height in centimetres, scales by 0.0001 to get square
                        	// metres and multiplies by 22. A height of 170 gives 2.89 * 22 =
                        	// 63.58.
                        	float current = Float.parseFloat(height3.replace("CM", "")) * Float.parseFloat(height3.replace("CM", "")) * 0.0001f * 22 * 1f;
                        	// Floors to one decimal, so 63.58 is shown as 63.5.
                        	float tempCurrent = new BigDecimal(current).setScale(1, BigDecimal.ROUND_FLOOR).floatValue();
                        	float end = Float.parseFloat(goal.getStartWeight().replace("Kg", ""));
                        	rootView.findViewById(R.id.suggest_weight).setVisibility(View.VISIBLE);
                        	String hintString = "";
                        	// When the computed weight is above the current start weight, a
                        	// keep-current message is shown. Otherwise the computed figure is
                        	// shown with the unit.
                        	if(tempCurrent > end){
                        		hintString = "最佳体重:身材很好哦!建议保持当前体重。";
                        	}
                        	else {
                        		hintString = "最佳体重:根据身高体重,最佳体重为"+tempCurrent+weightUnit;
                        	}
        					if (hintString != null) {
        						// The span colours the first four characters, the prefix before
        						// the colon.
        						SpannableStringBuilder style = new SpannableStringBuilder(hintString);
        						TextView text = (TextView) rootView.findViewById(R.id.suggest_weight);
        						//设置样式 1
        						style.setSpan(new ForegroundColorSpan(getResources().getColor(R.id.up)), 0, 4,
        								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        						text.setText(style);
        					}
                        }
					}
					// Both wheels are non-cyclic, so they stop at the adapter bounds instead of
					// wrapping.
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
					if(type.equals("goalWeight")) {
						changingListener = new GoalWeightListener(this);
						firstWheel.addChangingListener(changingListener);
						// Runs once at start so that the decimal wheel is already limited to
						// 0..days when the initial whole part equals maxWeight.
						setupWeightWheel(secondWheel);
					}
				}
				else if(type.equals("birthday")){
					rootView = inflater.inflate(R.layout.wheel_year, container, false);
					firstWheel = (AbstractWheel) rootView.findViewById(R.id.day);
					secondWheel = (AbstractWheel) rootView.findViewById(R.id.month);
					thirdWheel = (AbstractWheel) rootView.findViewById(R.id.year);
					changingListener = new BirthdayListener(this);
					// A birthday such as "1990-05-17T..." is cut at "T" and split on "-". Any
					// failure resets all three parts to 1990-01-01, unlike the height parse, which
					// keeps partial results.
					int year = 1990, month = 1, day = 1;
					try {
						String date = goal.getBirthday().split("T")[0];
						year = Integer.parseInt(date.split("-")[0]);
						month = Integer.parseInt(date.split("-")[1]);
						day = Integer.parseInt(date.split("-")[2]);
					} catch (Exception e) {
						year = 1990;
						month = 1;
						day = 1;
					}
					//year
					firstIndex = year - minYear;
					firstWheel.setViewAdapter(new FormattedNumericWheelAdapter(this,getActivity(),
							minYear, maxYear, "%02d", 0));
					firstWheel.setCurrentItem(firstIndex);
					firstWheel.setCyclic(false);
					
					//month
					secondIndex = month - 1;
					secondWheel.setViewAdapter(new FormattedNumericWheelAdapter(this,getActivity(),  1, 12,
							"%02d",0));
					secondWheel.setCurrentItem(secondIndex);					
					// BirthdayListener is attached to both the year and month wheels, which is why
					// removeListeners takes it off both.
					secondWheel.addChangingListener(changingListener);
					firstWheel.addChangingListener(changingListener);
					secondWheel.setCyclic(false);
					
					//day
					thirdIndex = day - 1;
					// The day adapter must be sized for the chosen year and month before the
					// stored day is applied on the next line.
					updateDayWheel(firstWheel, secondWheel, thirdWheel);
					thirdWheel.setCurrentItem(thirdIndex);
					thirdWheel.setCyclic(false);
					
					firstWheel.addChangingListener(firstWheelListener);
					secondWheel.addChangingListener(secondWheelListener);
					thirdWheel.addChangingListener(thirdWheelListener);
				}

			}
			if(rootView != null){
				// rootView is non-null only when one of the known types matched. Every layout used
				// must contain btn_save_confirm and preview, or these lookups return null.
				MqButton btnSave = (MqButton)rootView.findViewById(R.id.btn_save_confirm);
				btnSave.setOnClickListener(new ConfirmClickListener(this));
					
				//选择点击改变数据
				View preview = rootView.findViewById(R.id.preview);
				preview.setOnClickListener(new ButtonClickListener(this));
			}
		}
		
		return rootView;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes touches that reach the fragment's root view, so they do not fall
		// through to views beneath it.
		return touchResult;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(this);
    }
	
	/**
	 * Reverses the conversions made in onCreateView, using the indexes that the wheel listeners
	 * keep up to date.
	 */
	private void saveValue(String type){
		if(type.equals("sex")){
			goal.setSex(firstIndex);
		}
		else if(type.equals("activyIntensity")){
			goal.setActivyIntensity(firstIndex + 1);
		}
		else if(type.equals("degree")){
			int degreeIndex = firstIndex + 1;
			// The degree is saved only when buildDegreeOptions has put that key. In the
			// single-option case all three keys map to 0 days.
			if(degreeDays.containsKey(degreeIndex)){
				int days = degreeDays.get(degreeIndex);
				goal.setDegree(degreeIndex);
				goal.setDays(days);
			}
		}
		else if(type.equals("height") || type.equals("startWeight") || type.equals("goalWeight")){
			// Joins the texts of the current items, so indexes 120 and 5 on the height wheels give
			// "170" + ".5CM".
			selectedValue = firstAdapter.getItemText(firstIndex).toString() + secondAdapter.getItemText(secondIndex).toString();
			if (type.equals("height")){
				goal.setHeight(selectedValue);
			}
			else if (type.equals("startWeight")){
				goal.setStartWeight(selectedValue);
				// Rebuilds degreeDays from the new weight so that the stored days match the stored
				// degree. The returned labels are not used here.
				buildDegreeOptions();
				//如果有强度
				Integer degree = goal.getDegree();
				if(degree != null && degreeDays.containsKey(degree)){
				    int mDays = degreeDays.get(degree);
					goal.setDays(mDays);
				}
			}
			else if (type.equals("goalWeight")){
				goal.setGoalWeight(selectedValue);
				buildDegreeOptions();
				//如果有强度
				Integer degree = goal.getDegree();
				if(degree != null && degreeDays.containsKey(degree)){
				    int mDays = degreeDays.get(degree);
					goal.setDays(mDays);
				}
			}
			
		}
		else if(type.equals("birthday")){
			// Indexes 70, 4 and 8 give 1990, 5 and 9, and the zero padding produces "1990-05-09".
			int y = minYear + firstIndex;
			StringBuilder time = new StringBuilder("");
			time.append(y);
			int m = secondIndex + 1;
			time.append("-");
			if(m < 10){
				time.append("0");
			}
			time.append(m);
			int d = thirdIndex + 1;
			time.append("-");
			if(d < 10){
				time.append("0");
			}
			time.append(d);
			
			goal.setBirthday(time.toString());
		}
	}
	
	private void removeListeners(){
		// Each wheel exists only for some types, so every removal is guarded by a null check.
		if(firstWheel != null && firstWheelListener != null){
			firstWheel.removeChangingListener(firstWheelListener);
			if(changingListener != null){
				// changingListener sits on the first wheel for activyIntensity and goalWeight and
				// on both the first and second wheels for birthday. That is why it is removed from both.
				firstWheel.removeChangingListener(changingListener);
			}
		}
		if(secondWheel != null && secondWheelListener != null){
			secondWheel.removeChangingListener(secondWheelListener);
			if(changingListener != null){
				secondWheel.removeChangingListener(changingListener);
			}
		}
		if(thirdWheel != null && thirdWheelListener != null){
			thirdWheel.removeChangingListener(thirdWheelListener);
		}
	}
	
	/**
	 * Highlights the label at the given index and greys out the other two. Any other index leaves
	 * the colours unchanged. The labels exist only in the activity intensity layout.
	 */
	private void updateLabelColors(int currentIndex){
		switch (currentIndex) {
		case 0:
			labelOne.setTextColor(getResources().getColor(R.color.font_oringe));
			labelTwo.setTextColor(getResources().getColor(R.color.bg_white_gray));
			labelThree.setTextColor(getResources().getColor(R.color.bg_white_gray));
			break;

		case 1:
			labelOne.setTextColor(getResources().getColor(R.color.bg_white_gray));
			labelTwo.setTextColor(getResources().getColor(R.color.font_oringe));
			labelThree.setTextColor(getResources().getColor(R.color.bg_white_gray));
			break;
		case 2:
			labelOne.setTextColor(getResources().getColor(R.color.bg_white_gray));
			labelTwo.setTextColor(getResources().getColor(R.color.bg_white_gray));
			labelThree.setTextColor(getResources().getColor(R.color.font_oringe));
			break;

		default:
			break;
		}
	}

	
	/**
	 * Stores the callback that getRefreshView hands to the listener classes.
	 */
	public void setRerfeshVeiw(RefreshView refreshView){
		this.refreshView = refreshView;
	}
	
	@Override
	public void onAttach(Activity activity) {
	
		super.onAttach(activity);
		try {
			// Casting here makes a host activity without OnButtonClick fail at attach time, with
			// the activity named in the message.
			buttonClickListener = (OnButtonClick) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					activity.toString() + " must implement OnButtonClick");
		}
	}
	
	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	 public void updateDayWheel(AbstractWheel curYear, AbstractWheel curMonth, AbstractWheel curDay) {
		Calendar calendar = Calendar.getInstance();
		// Today's day of month is read before the calendar is changed. It is passed to the adapter
		// as a 0-based item, today - 1.
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// Setting the day to 1 first stops lenient rollover. On the 31st, setting the month to
		// February would otherwise move the date into March and give the wrong maximum.
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		// The day is reset to 1, then YEAR and MONTH are set. MONTH is 0-based like the wheel item,
		// so year item 80 and month item 1 ask for February 2000.
		calendar.set(Calendar.YEAR, minYear + curYear.getCurrentItem());
		calendar.set(Calendar.MONTH, curMonth.getCurrentItem());
		
		// For February 2000 this is 29.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		FormattedNumericWheelAdapter adapter = new FormattedNumericWheelAdapter(this,getActivity(),
				1, maxDays, "%02d", today - 1);
		curDay.setViewAdapter(adapter);
		int curDayItem = curDay.getCurrentItem();
		// Keeps the selected day inside the month. Item 30 (day 31) in a 29-day month becomes
		// min(29, 31) - 1 = 28, which is day 29, and the wheel moves there with animation.
		curDay.setCurrentItem(Math.min(maxDays, curDayItem + 1) - 1, true);
	}

   private void setupWeightWheel(AbstractWheel wheel){
	   // With minWeight 30 and maxWeight 68, index 38 means 68 kg, so the decimal wheel is limited
	   // to 0..days, for example 0..4 when the start weight is 68.4.
	   if((firstIndex + minWeight) >= maxWeight){
		   wheel.setViewAdapter(new NumericWheelAdapter(this.getActivity(), 0, days,".%d" + weightUnit));
		   // Moves a decimal choice above the cap down to the cap, for example from .7 to .4.
		   if(secondIndex > days){
			   wheel.setCurrentItem(days);
		   }
	   }
	   else {
		   // Below the maximum, every decimal digit 0 to 9 is allowed again.
		   wheel.setViewAdapter(new NumericWheelAdapter(this.getActivity(), 0, 9,".%d" + weightUnit));
	   }
	   
   }
   

	/**
	 * Builds the weekly loss labels and fills degreeDays with the days each rate needs.
	 */
   private String[] buildDegreeOptions(){
       int length = 3;
       String[] dataS = null;
	   if(goal != null){
		   degreeDays.clear();//clear hash map
		   float[] weightLoss = { 0.05f,0.08f,0.12f};
		   String goalWeight = goal.getGoalWeight();
		   String startWeight = goal.getStartWeight();
		   // A missing weight counts as 45 kg. When both are missing they are equal, which leads
		   // to the single keep-weight option.
		   float goal_weight = 45;
		   if (goalWeight != null)
			   goal_weight = Float.parseFloat(goalWeight.replace("Kg",""));
		   float start_weight = 45;
		   if (startWeight != null)
			   start_weight = Float.parseFloat(startWeight.replace("Kg",""));
		   // When the goal is not below the start weight, one option is returned and all three
		   // degrees map to 0 days.
		   if (goal_weight >= start_weight){
               dataS = new String[1];
               dataS[0] = "0天(保持)";
			   degreeDays.put(1,0);
			   degreeDays.put(2,0);
			   degreeDays.put(3,0);
		   }
		   else {
			   //小数向上取整
			   DecimalFormat format = new DecimalFormat("0");
			   // RoundingMode.UP rounds any fraction up: a 5 kg loss at the 0.08 rate is 62.5,
			   // which becomes 63 days. The "0" pattern has no grouping, so the text parses as an
			   // int.
			   format.setRoundingMode(RoundingMode.UP);
			   String data[] = new String[length];
			   for (int i = 0; i < length; i++) {
				   String strData = format.format((start_weight - goal_weight) / weightLoss[i]);
				   int intData = Integer.parseInt(strData);
				   String strLabel = "";
				   switch (i) {
				   case 0:
					   strLabel = "每周减轻0.2kg";
					   break;
				   case 1:
					   strLabel = "每周减轻0.5kg";
					   break;
				   case 2:
					   strLabel = "每周减轻0.8kg";
					   break;

				   default:
					   break;
				   }
				   data[i] = strLabel;
				   // The keys are 1-based to match the degree that saveValue stores, firstIndex +
				   // 1.
				   degreeDays.put(i+1,intData);
			   }
				   return data;
		   }
	   }
	   else{
           // Without a goal, only the labels are returned and degreeDays keeps its earlier
           // contents.
           String[] data = {"每周减轻0.2kg","每周减轻0.5kg","每周减轻0.8kg"};
           return data;
	   }
       return dataS;
   }

   @Override
	public void onResume() { 
	super.onResume();
	   // Page statistics keyed by the class's simple name, paired with onPageEnd in onPause.
	   MobclickAgent.onPageStart( getClass().getSimpleName() ); //统计页面
	} 

	@Override
	public void onPause() {
	   super.onPause();
	   MobclickAgent.onPageEnd( getClass().getSimpleName() );
	}

	public MyGoal getMyGoal() {
		return goal;
	}

	/**
	 * Must be called before onCreateView. saveValue writes the chosen value straight into this
	 * object.
	 */
	public void setMyGoal(MyGoal goal) {
		this.goal = goal;
	}

	// Implemented by the host activity to receive the chosen value
	public interface OnButtonClick {
	    /**
	     * Receives the view, the picker type and a value from the host activity.
	     */
	    public void onButtonClick(View view, String type, String value);
	}

	/**
	 * A single refresh() callback, reached by the listener classes through getRefreshView.
	 */
	public interface RefreshView {
		public void refresh();
	}
}
