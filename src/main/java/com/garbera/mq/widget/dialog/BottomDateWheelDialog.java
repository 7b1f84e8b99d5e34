/*
 * Shows a full-width dialog at the bottom of the screen with year, month and day wheels, limited
 * to 1 January 1920 through today, and reports the chosen date. Text and date setters may be
 * called before the dialog is shown; they store values that createByHand, run from onCreate,
 * applies after inflating the layout. The selection is kept in selectedYear, a 0-based
 * selectedMonth and selectedDay, mirrored by yearIndex, monthIndex and dayIndex. The public static
 * accessors let the listener classes read and rewrite that state and rerun initIndexes or
 * updateDayWheel. setCurrentDate only affects the wheels if it is called before creation, because
 * currentTime is read only in initDateRange.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.garbera.mq.R;
import com.garbera.mq.data.model.BottomWheelItem;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.widget.MqButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.BottomDateWheelAdapter;
import unnamed.BottomDateWheelChangeListener;
import unnamed.BottomDateWheelDialogClickListener;

public class BottomDateWheelDialog extends Dialog implements
        BottomWheelDialogInterface {

	private MqButton leftButton;
	private MqButton rightButton; 
	private TextView titleView;

	/**
	 * Static accessors like this one give code outside the class that holds a dialog reference
	 * access to private dialog state.
	 */
	public static TextView getTitleView(BottomDateWheelDialog dialog) {
		return dialog.titleView;
	}
	private AbstractWheel yearWheel;
	private AbstractWheel monthWheel;
	private AbstractWheel dayWheel;
	private TextView firstSeparatorText;
	private TextView secondSeparatorText;
	private LinearLayout wheelPanel;
	/**
	 * Lower bound of the range, set to 1920-01-01 in initDateRange; null until the dialog is
	 * created.
	 */
	private Calendar minDate;

	public static Calendar getMinDate(BottomDateWheelDialog dialog) {
		return dialog.minDate;
	}
	private Calendar maxDate;
	/**
	 * If setCurrentDate is never called this stays 0, so the initial selection is the date of
	 * epoch millisecond 0 in the default time zone.
	 */
	private long currentTime;
	/**
	 * minMonth and maxMonth are 1-based month bounds for the selected year; they are 1 and 12
	 * except in the first or last year of the range.
	 */
	private int minMonth;

	public static int getMinMonth(BottomDateWheelDialog dialog) {
		return dialog.minMonth;
	}
	private int maxMonth;
	private int selectedYear;

	public static void setSelectedYear(BottomDateWheelDialog dialog, int value) {
		dialog.selectedYear = value;
	}
	/**
	 * Calendar-style 0-based month, unlike minMonth and maxMonth; selectedDay is a 1-based day of
	 * the month.
	 */
	private int selectedMonth;

	public static void setSelectedMonth(BottomDateWheelDialog dialog, int value) {
		dialog.selectedMonth = value;
	}
	private int selectedDay;

	public static void setSelectedDay(BottomDateWheelDialog dialog, int value) {
		dialog.selectedDay = value;
	}
	/**
	 * Stays -1 until initIndexes assigns real wheel positions during creation.
	 */
	private int yearIndex = -1;

	public static void setYearIndex(BottomDateWheelDialog dialog, int value) {
		dialog.yearIndex = value;
	}

	public static int getYearIndex(BottomDateWheelDialog dialog) {
		return dialog.yearIndex;
	}
	private int monthIndex = -1;

	public static void setMonthIndex(BottomDateWheelDialog dialog, int value) {
		dialog.monthIndex = value;
	}

	public static int getMonthIndex(BottomDateWheelDialog dialog) {
		return dialog.monthIndex;
	}
	private int dayIndex = -1;

	public static void setDayIndex(BottomDateWheelDialog dialog, int value) {
		dialog.dayIndex = value;
	}

	public static int getDayIndex(BottomDateWheelDialog dialog) {
		return dialog.dayIndex;
	}
	/**
	 * Decides which separators setTvBetweenWheelVisiable changes; only the constructor assigns it,
	 * to 3.
	 */
	private int wheelType;

	private Context context;
	private DialogCallBack dialogCallBack;

	public static DialogCallBack getDialogCallBack(BottomDateWheelDialog dialog) {
		return dialog.dialogCallBack;
	}

	private String leftBtnText;
	private String rightBtnText;
	private String titleText;
	private String betweenWheelText;
	private boolean betweenWheelVisible = false;
 
	/**
	 * Month bounds start at the full 1..12 range; the views and the date range are set up later in
	 * createByHand.
	 */
	public BottomDateWheelDialog(Context context) {
		super(context, R.style.BottomWheelDialog);
		this.context = context;
		minMonth = 1;
		maxMonth = 12;
		wheelType = 3;
	}
	
	@Override
	public void createByHand() {
		setContentView(R.layout.bottom_date_wheel_dialog);
        leftButton = (MqButton) findViewById(R.id.btn_cancle);
        rightButton = (MqButton) findViewById(R.id.btn_ok);
        titleView = (TextView) findViewById(R.id.tv_title);
    	wheelPanel = (LinearLayout) findViewById(R.id.ll_wheel);
        yearWheel = (AbstractWheel) findViewById(R.id.year);
        monthWheel = (AbstractWheel) findViewById(R.id.month);
        dayWheel = (AbstractWheel) findViewById(R.id.day);
        firstSeparatorText = (TextView) findViewById(R.id.tv_year_month);
        secondSeparatorText = (TextView) findViewById(R.id.tv_month_day);
        
        // Setters called before creation only stored their values, so they are applied here once
        // the views exist; empty button text keeps the layout's default.
        if (!StringUtil.isNullOrEmpty(leftBtnText)) {
        	leftButton.setText(leftBtnText);
        }
        if (!StringUtil.isNullOrEmpty(rightBtnText)) {
        	rightButton.setText(rightBtnText);
        }
        
    	if (titleText != null) {
    		titleView.setText(titleText);
    	}
    	if (betweenWheelText != null) {
    		setTvBetweenWheelText(betweenWheelText);
    	}
    	// The wheels must be looked up before initDateRange fills them. Listeners are bound last,
    	// so the initial setCurrentItem calls happen before any change listener is attached.
    	initWheelVisibility();
    	initDateRange();
    	setWindowLayout();
        bindListeners();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createByHand();
    }

	/**
	 * Stretches the window to the full screen width, sizes its height to the content and pins it
	 * to the bottom edge.
	 */
	private void setWindowLayout() {
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = DensityUtil.getScreenWidth(context);
		layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setAttributes(layoutParams);
	}
 
	/**
	 * Each button and each wheel gets its own listener instance that holds a reference to this
	 * dialog.
	 */
	private void bindListeners() {
		leftButton.setOnClickListener(new BottomDateWheelDialogClickListener(this, null));
		rightButton.setOnClickListener(new BottomDateWheelDialogClickListener(this, null));
		yearWheel.addChangingListener(new BottomDateWheelChangeListener(this, null));
		monthWheel.addChangingListener(new BottomDateWheelChangeListener(this, null));
		dayWheel.addChangingListener(new BottomDateWheelChangeListener(this, null));
	}

	/**
	 * Separators are hidden first and shown only when betweenWheelVisible was set before creation;
	 * all three wheels are made visible here.
	 */
	private void initWheelVisibility() {
		firstSeparatorText.setVisibility(View.GONE);
		secondSeparatorText.setVisibility(View.GONE);

		yearWheel.setVisibility(View.VISIBLE);
		monthWheel.setVisibility(View.VISIBLE);
		dayWheel.setVisibility(View.VISIBLE);
		if (betweenWheelVisible) {
			firstSeparatorText.setVisibility(View.VISIBLE);
			secondSeparatorText.setVisibility(View.VISIBLE);
		}
	}

	public void setLeftBtnText(String leftBtnText) {
		this.leftBtnText = leftBtnText;
		if (leftButton != null) {
			leftButton.setText(leftBtnText);
		}
	}

	public void setRightBtnText(String rightBtnText) {
		this.rightBtnText = rightBtnText;
		if (rightButton != null) {
			rightButton.setText(rightBtnText);
		}
	}
 
	public void setDialogCallBack(DialogCallBack dialogCallBack) {
		this.dialogCallBack = dialogCallBack;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
		if (titleView != null) {
			titleView.setText(titleText);
		}
	} 

	@Override
	public String getTitleText() {
		return titleText;
	}

	/**
	 * Before creation only the flag is stored, for initWheelVisibility to use; afterwards the
	 * separators change directly, and the second one changes only when wheelType is 3.
	 */
	public void setTvBetweenWheelVisiable(boolean betweenWheelVisible) {
		this.betweenWheelVisible = betweenWheelVisible;

		if (firstSeparatorText != null && secondSeparatorText != null) {
			int visibility = betweenWheelVisible ? View.VISIBLE : View.GONE;
			if (wheelType == 2) {
				firstSeparatorText.setVisibility(visibility);
			}
			if (wheelType == 3) {
				firstSeparatorText.setVisibility(visibility);
				secondSeparatorText.setVisibility(visibility);
			}
		}
	}
 
	/**
	 * The same text goes into both separators; before creation it is only stored, and createByHand
	 * applies it later.
	 */
	public void setTvBetweenWheelText(String text) {
		betweenWheelText = text;
		if (firstSeparatorText != null && secondSeparatorText != null) {
			firstSeparatorText.setText(betweenWheelText);
			secondSeparatorText.setText(betweenWheelText);
		}
	} 

	/**
	 * Builds endValue - startValue + 1 items, or none if endValue is below startValue. Each item
	 * holds a 0-based index, the number formatted through format as its text, and the number
	 * itself as its code. For example, (1, 12, "%s月") yields 12 items, and index 0 shows 1月 with
	 * code 1.
	 */
	private List<WheelItem> buildWheelItems(int startValue, int endValue,
			String format) {
		List<WheelItem> items = new ArrayList<BottomDateWheelDialog.WheelItem>();
		for (int i = 0; i < endValue - startValue + 1; i++) {
			String value = "" + (startValue + i);
			if (!StringUtil.isNullOrEmpty(format)) {
				value = String.format(format, value);
			}
			WheelItem item = new WheelItem(i, value, startValue + i);
			items.add(item);
		}
		return items;
	} 

	/**
	 * Calendar.getInstance starts at the current moment, so set replaces only year, month and day
	 * and keeps the time of day; an empty format falls back to yyyy-MM-dd.
	 */
	public String getCurrentDate(String format) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(selectedYear, selectedMonth, selectedDay);
		Date date = calendar.getTime();
		if (StringUtil.isNullOrEmpty(format)) {
			format = "yyyy-MM-dd";
		}
		return new SimpleDateFormat(format).format(date);
	} 

	/**
	 * Returns the same instant as the formatted overload, including the current time of day.
	 */
	public Date getCurrentDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(selectedYear, selectedMonth, selectedDay);
		return calendar.getTime();
	}  

	public class WheelItem {
		public WheelItem(int itemIndex, String itemValue, int itemCode) {
			super();
			this.index = itemIndex;
			this.value = itemValue;
			this.code = itemCode;
		}

		public int index;
		public String value;
		public int code;

	} 

	public class WheelParam {
		public WheelParam(List<WheelItem> dataList, boolean cyclic) {
			super();
			this.dataList = dataList;
			this.cyclic = cyclic;
		}

		public List<WheelItem> dataList;
		public boolean cyclic;
	}

	public interface DialogCallBack {
		void leftRefresh(String year); 
		void rightRefresh(String out,Date date); 
 
	}

	@Override
	public BottomWheelItem[] getResult() {
		// The 0-based month becomes 1-based for both label and code. Left-to-right evaluation adds
		// the numbers before concatenating, so selectedMonth 0 gives label 1月 and code 1.
		BottomWheelItem[] results = new BottomWheelItem[3];
		BottomWheelItem item0 = new BottomWheelItem(0, selectedYear + "年",  
				selectedYear);
		BottomWheelItem item1 = new BottomWheelItem(1, selectedMonth + 1 + "月",  
				selectedMonth + 1);
		BottomWheelItem item2 = new BottomWheelItem(2, selectedDay + "日",  
				selectedDay);
		results[0] = item0;
		results[1] = item1;
		results[2] = item2;
		return results;
	} 

	/**
	 * Falls back to the current moment when either argument is empty or parsing fails, because
	 * newDate starts as the current time and only a successful parse replaces it. Only currentTime
	 * changes, so the wheels pick up the new date the next time createByHand runs.
	 */
	public void setCurrentDate(String date,String form) {
		Date newDate = new Date();
		if (StringUtil.isNullOrEmpty(date) || StringUtil.isNullOrEmpty(form)) {
			newDate = new Date();
		}else{
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(form);
	        try {
				newDate = simpleDateFormat.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		currentTime = newDate.getTime(); 
	}  
 
	/**
	 * A null date means the current moment; like the string overload, this only updates
	 * currentTime.
	 */
	public void setCurrentDate(Date date) {
		if (date != null) {   
			currentTime = date.getTime();
		}else{
			currentTime = new Date().getTime();
		}
	}  

	private void initDateRange() {
		// Selectable range: 1920-01-01 up to today
		minDate = Calendar.getInstance();
		minDate.set(1920, Calendar.JANUARY, 1);
		maxDate = Calendar.getInstance();
		Date today = new Date();
		maxDate.setTime(today);
		// True only if the device clock is set before 1920; maxDate then becomes the same object
		// as minDate, which collapses the range to a single day.
		if (maxDate.before(minDate)) {
			maxDate = minDate;
		}

		// Splits currentTime into year, 0-based month and day; for example, 15 March 1995 gives
		// 1995, 2 and 15.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(currentTime));
		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = calendar.get(Calendar.MONTH);
		selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Month bounds narrow only when the selected year is the first or last year of the range;
		// in the current year, maxMonth becomes the current 1-based month.
		if (selectedYear == minDate.get(Calendar.YEAR)) {
			minMonth = minDate.get(Calendar.MONTH) + 1;
		}
		if (selectedYear == maxDate.get(Calendar.YEAR)) {
			maxMonth = maxDate.get(Calendar.MONTH) + 1;
		}
		initIndexes();
	}

	public static void initIndexes(BottomDateWheelDialog dialog) {
		dialog.initIndexes();
	}

	/**
	 * monthIndex is derived before updateMonthWheel, which maps it back to selectedMonth; for
	 * example, selectedMonth 4 (May) with minMonth 1 gives index 4. dayIndex is set the same way
	 * so that updateDayWheel can clamp it.
	 */
	private void initIndexes() {
		updateYearWheel();
		monthIndex = selectedMonth - minMonth + 1;
		updateMonthWheel();
		dayIndex = selectedDay - 1;
		updateDayWheel();
	}

	/**
	 * The wheel lists every year from minYear to maxYear, so the index is the offset from minYear:
	 * 1995 with minYear 1920 is item 75. A year outside the range is first clamped to the nearer
	 * end.
	 */
	private void updateYearWheel() {
		int minYear = minDate.get(Calendar.YEAR);
		yearIndex = selectedYear - minYear;
		if (selectedYear < minYear) {
			selectedYear = minYear;
			yearIndex = 0;
		}
		int maxYear = maxDate.get(Calendar.YEAR);
		if (selectedYear > maxYear) {
			selectedYear = maxYear;
			yearIndex = selectedYear - minYear;
		}
		List<WheelItem> yearItems = buildWheelItems(minYear, maxYear, "%s年");
		BottomDateWheelAdapter adapter = new BottomDateWheelAdapter(this,context, yearItems);
		adapter.setTextSize(20);
		yearWheel.setViewAdapter(adapter);
		yearWheel.setCurrentItem(yearIndex);
		yearWheel.setCyclic(false);
	}

	private void updateMonthWheel() {
		int minYear = minDate.get(Calendar.YEAR);
		int maxYear = maxDate.get(Calendar.YEAR);
		// Clamps selectedYear again because setSelectedYear may have stored any value before
		// initIndexes runs; the year wheel is moved only when its index had to be reset.
		if (selectedYear > maxYear) {
			selectedYear = maxYear;
			yearIndex = selectedYear - minDate.get(Calendar.YEAR);
			if (yearIndex < 0) {
				yearIndex = 0;
				yearWheel.setCurrentItem(yearIndex);
			}
		}
		if (selectedYear < minYear) {
			selectedYear = minYear;
			yearIndex = 0;
			yearWheel.setCurrentItem(yearIndex);
		}

		// The first year of the range starts at minDate's month and the current year ends at
		// today's month; every other year spans 1 to 12.
		int selectedMinMonth;
		int selectedMaxMonth;
		if (selectedYear == minYear) {
			selectedMinMonth = minDate.get(Calendar.MONTH) + 1;
		} else {
			selectedMinMonth = 1;
		}
		minMonth = selectedMinMonth;
		if (selectedYear == maxYear) {
			selectedMaxMonth = maxDate.get(Calendar.MONTH) + 1;
		} else {
			selectedMaxMonth = 12;
		}
		maxMonth = selectedMaxMonth;
		List<WheelItem> monthItems = buildWheelItems(selectedMinMonth, selectedMaxMonth, "%s月");
		BottomDateWheelAdapter adapter = new BottomDateWheelAdapter(this,context, monthItems);
		adapter.setTextSize(20);
		monthWheel.setViewAdapter(adapter);
		monthWheel.setCyclic(false);
		// Converts the wheel index back to a 0-based month and clamps it to the last allowed
		// month. For example, maxMonth 6 with monthIndex 9 gives month 9, clamped to 5 (June), and
		// the index is recomputed as 5.
		this.selectedMonth = monthIndex + minMonth - 1;
		if (selectedMonth >= maxMonth) {
			selectedMonth = maxMonth - 1;
		}
		monthIndex = selectedMonth - minMonth + 1;
		monthWheel.setCurrentItem(monthIndex);
	}

	public static void updateDayWheel(BottomDateWheelDialog dialog) {
		dialog.updateDayWheel();
	}

	private void updateDayWheel() {
		int maxYear = maxDate.get(Calendar.YEAR);
		// This local is the 0-based month of maxDate and shadows the 1-based field, so it can be
		// compared with selectedMonth directly.
		int maxMonth = maxDate.get(Calendar.MONTH);
		Calendar cal = Calendar.getInstance();
		// Day 1 is used so that set cannot roll over into the next month before the month length
		// is read.
		cal.set(selectedYear, selectedMonth, 1);
		int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// In the current month, the day wheel ends at today.
		if (selectedYear == maxYear && selectedMonth == maxMonth) {
			int maxDayOfMonth = maxDate.get(Calendar.DAY_OF_MONTH);
			if (max > maxDayOfMonth) {
				max = maxDayOfMonth;
			}
		}
		List<WheelItem> dayItems = buildWheelItems(1, max, "%s日");
		BottomDateWheelAdapter adapter = new BottomDateWheelAdapter(this,context, dayItems);
		adapter.setTextSize(20);
		dayWheel.setViewAdapter(adapter);
		dayWheel.setCyclic(false);
		// Keeps the previous day where possible: dayIndex 30 (the 31st) moved to a 28-day February
		// gives day 28 and wheel item 27.
		int day = Math.min(max, dayIndex + 1);
		selectedDay = day;
		dayWheel.setCurrentItem(day - 1);
	}

	@Override
	public View getWheelPanel() {
		return wheelPanel;
	}
}
