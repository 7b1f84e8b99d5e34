/*
 * Shows a bottom-anchored dialog with year, month and day wheels for picking a date between
 * 1920-01-01 and today. Setters called before the dialog is created only store their values in
 * fields. onCreate then applies those values, builds the wheels from currentDateMillis and
 * attaches listeners; setters called later also update the views directly. The wheels are built in
 * the order year, month, day, because the month range depends on the chosen year and the day count
 * depends on both. The choice is kept as a year, a 0-based Calendar month and a day of month,
 * which getCurrentDate turns back into a Date.
 */
package com.garbera.mq.widget.dialog.sharedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.garbera.mq.R;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.widget.MqButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DialogButtonListener;
import unnamed.WheelChangingListener;
import unnamed.WheelItemAdapter;

public class BottomDateWheelDialog extends Dialog {

	private MqButton leftButton, rightButton;
	private TextView titleView;
	private TextView tvBetweenWheelView1, tvBetweenWheelView2;
	private AbstractWheel yearWheel, monthWheel, dayWheel;

	private String leftBtnText, rightBtnText;
	private String titleText;
	private String tvBetweenWheelText;
	private Context context;
	private BottomDateWheelDialog.DialogCallBack callBack;
	/**
	 * Number of wheels that setTvBetweenWheelVisiable works with; the constructor sets 3, so that
	 * method toggles both labels.
	 */
	private int wheelCount;

	private Calendar minDate, maxDate;
	/**
	 * selectedMonth is 0-based as in Calendar.MONTH and selectedDay is 1-based; with selectedYear
	 * they are the choice that getCurrentDate reads.
	 */
	private int selectedYear, selectedMonth, selectedDay;
	/**
	 * The moment the dialog was made, unless setCurrentDate runs before onCreate.
	 */
	private long currentDateMillis = new Date().getTime();

	/**
	 * Zero-based wheel positions, -1 until initWheels sets them; the month and day builders read
	 * monthIndex and dayIndex as the wanted position before clamping it to the new range.
	 */
	private int yearIndex = -1;
	private int monthIndex = -1;
	private int dayIndex = -1;

	private boolean tvBetweenWheelVisible = false;

	/**
	 * 1-based months of the month wheel's first and last items; they narrow only when the selected
	 * year is the first or last year of the range.
	 */
	private int minMonth = 1;
	private int maxMonth = 12;

	public BottomDateWheelDialog(Context context) {
		super(context, R.style.CustomDialog_bottom);
		this.context = context;
		this.wheelCount = 3;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_wheels);
		leftButton = (MqButton) findViewById(R.id.top_dialog_leftBtn);
		rightButton = (MqButton) findViewById(R.id.top_dialog_right_Btn);
		titleView = (TextView) findViewById(R.id.top_dialog_title);

		yearWheel = (AbstractWheel) findViewById(R.id.id_year);
		monthWheel = (AbstractWheel) findViewById(R.id.id_month);
		dayWheel = (AbstractWheel) findViewById(R.id.id_day);

		tvBetweenWheelView1 = (TextView) findViewById(R.id.tv_between_wheels_1);
		tvBetweenWheelView2 = (TextView) findViewById(R.id.tv_between_wheels_2);

		// Applies labels stored by setters called before onCreate; an empty button text keeps the
		// layout's own text, while any non-null title, even an empty one, replaces it.
		if (!StringUtil.isNullOrEmpty(leftBtnText)) {
			leftButton.setText(leftBtnText);
		}
		if (!StringUtil.isNullOrEmpty(rightBtnText)) {
			rightButton.setText(rightBtnText);
		}
		if (titleText != null) {
			titleView.setText(titleText);
		}

		if (tvBetweenWheelText != null) {
			setTvBetweenWheelText(tvBetweenWheelText);
		}

		initWheelVisibility();
		initDates();
		setWindowLayout();
		// Listeners are attached last, so the setCurrentItem calls made while building the wheels
		// are not reported to them.
		bindListeners();
	}

	private void setWindowLayout() {
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = DensityUtil.getScreenWidth(context);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().setAttributes(lp);
	}

	private void bindListeners() {
		leftButton.setOnClickListener(new DialogButtonListener(this, null));
		rightButton.setOnClickListener(new DialogButtonListener(this, null));
		yearWheel.addChangingListener(new WheelChangingListener(this, null));
		monthWheel.addChangingListener(new WheelChangingListener(this, null));
		dayWheel.addChangingListener(new WheelChangingListener(this, null));
	}

	private void initWheelVisibility() {
		tvBetweenWheelView1.setVisibility(View.GONE);
		tvBetweenWheelView2.setVisibility(View.GONE);

		yearWheel.setVisibility(View.VISIBLE);
		monthWheel.setVisibility(View.VISIBLE);
		dayWheel.setVisibility(View.VISIBLE);

		// Here both labels follow the flag, whatever wheelCount is.
		if (tvBetweenWheelVisible) {
			tvBetweenWheelView1.setVisibility(View.VISIBLE);
			tvBetweenWheelView2.setVisibility(View.VISIBLE);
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

	public void setDialogCallBack(BottomDateWheelDialog.DialogCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * set the title
	 * 
	 * @param titleText
	 */
	public void setTitleText(String titleText) {
		this.titleText = titleText;
		if (titleView != null) {
			titleView.setText(titleText);
		}
	}

	/**
	 * show or hide the text between the wheels
	 * 
	 * @param visiable
	 */
	public void setTvBetweenWheelVisiable(boolean visiable) {
		this.tvBetweenWheelVisible = visiable;
		// Before onCreate the flag is only stored, and initWheelVisibility applies it later.
		if (tvBetweenWheelView1 == null || tvBetweenWheelView2 == null) {
			return;
		}
		int visibility = View.GONE;
		if (visiable) {
			visibility = View.VISIBLE;
		}
		// With the constructor's count of 3 both labels change; a count of 2 would change only the
		// first.
		if (wheelCount == 2) {
			tvBetweenWheelView1.setVisibility(visibility);
		}
		if (wheelCount == 3) {
			tvBetweenWheelView1.setVisibility(visibility);
			tvBetweenWheelView2.setVisibility(visibility);
		}
	}

	public void setTvBetweenWheelText(String tvBetweenWheelText) {
		this.tvBetweenWheelText = tvBetweenWheelText;
		if (tvBetweenWheelView1 == null || tvBetweenWheelView2 == null) {
			return;
		}
		tvBetweenWheelView1.setText(tvBetweenWheelText);
		tvBetweenWheelView2.setText(tvBetweenWheelText);
	}

	private List<BottomDateWheelDialog.WheelItem> buildWheelItems(int minNum, int maxNum,
			String formatStr) {
		List<BottomDateWheelDialog.WheelItem> items = new ArrayList<BottomDateWheelDialog.WheelItem>();
		// Builds maxNum - minNum + 1 items, or none when maxNum < minNum; item i shows minNum + i
		// through formatStr, so 3 with "%s月" gives "3月", and keeps the plain number as its code.
		for (int i = 0; i < maxNum - minNum + 1; i++) {
			String value = minNum + i + "";
			if (!StringUtil.isNullOrEmpty(formatStr)) {
				value = String.format(formatStr, value);
			}
			BottomDateWheelDialog.WheelItem item = new BottomDateWheelDialog.WheelItem(this, i, value, minNum + i);
			items.add(item);
		}
		return items;
	}

	public String getCurrentDate(String format) {
		// Calendar.getInstance supplies the present time of day, so only year, month and day come
		// from the selection; with a null or empty format, month 0 and day 5 print as -01-05 after
		// the year.
		Calendar currentCal = Calendar.getInstance();
		currentCal.set(selectedYear, selectedMonth, selectedDay);
		Date currentDate = currentCal.getTime();
		if (StringUtil.isNullOrEmpty(format)) {
			format = "yyyy-MM-dd";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(currentDate);
	}

	/**
	 * Gives the same date as the string overload, again with the present time of day.
	 */
	public Date getCurrentDate() {
		Calendar currentCal = Calendar.getInstance();
		currentCal.set(selectedYear, selectedMonth, selectedDay);
		return currentCal.getTime();
	}

	/**
	 * Only currentDateMillis changes; the wheels read it in initDates during onCreate, so calls
	 * made after the dialog is created do not move them.
	 */
	public void setCurrentDate(String strDate, String format) {
		Date currentDate;
		if (StringUtil.isNullOrEmpty(strDate)
				|| StringUtil.isNullOrEmpty(format)) {
			currentDate = new Date();
		} else {
			// A text that fails to parse leaves this value, so the dialog starts at the present
			// moment, as it does for null or empty input.
			currentDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			try {
				currentDate = sdf.parse(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		currentDateMillis = currentDate.getTime();
	}

	public void setCurrentDate(Date currentDate) {
		// A null date means now.
		if (currentDate != null) {
			currentDateMillis = currentDate.getTime();
		} else {
			currentDateMillis = new Date().getTime();
		}
	}

	/**
	 * date range is 1920.1.1 to today
	 */
	private void initDates() {
		minDate = Calendar.getInstance();
		minDate.set(1920, 0, 1);
		maxDate = Calendar.getInstance();
		maxDate.setTime(new Date());
		// If the clock reads earlier than 1920, the range collapses to its minimum, and both
		// fields then point at the same Calendar.
		if (maxDate.before(minDate)) {
			maxDate = minDate;
		}

		Calendar currentCal = Calendar.getInstance();
		currentCal.setTime(new Date(currentDateMillis));
		selectedYear = currentCal.get(Calendar.YEAR);
		selectedMonth = currentCal.get(Calendar.MONTH);
		selectedDay = currentCal.get(Calendar.DAY_OF_MONTH);
		// These bounds must be set before initWheels, which derives monthIndex from minMonth
		// before initMonthWheel recomputes the bounds; for a year outside the range they keep the
		// defaults 1 and 12.
		if (selectedYear == minDate.get(Calendar.YEAR)) {
			minMonth = minDate.get(Calendar.MONTH) + 1;
		}
		if (selectedYear == maxDate.get(Calendar.YEAR)) {
			maxMonth = maxDate.get(Calendar.MONTH) + 1;
		}
		initWheels();
	}

	private void initWheels() {
		initYearWheel();
		// Converts the 0-based month to a position on a wheel that starts at 1-based minMonth:
		// month 4 with minMonth 1 gives index 4, the item "5月".
		monthIndex = selectedMonth - minMonth + 1;
		initMonthWheel();
		// Day of month 1 sits at index 0.
		dayIndex = selectedDay - 1;
		initDayWheel();
	}

	private void initYearWheel() {
		int minYear = minDate.get(Calendar.YEAR);
		// Clamps a year outside the range to its first or last year, so a selected year after the
		// current year lands on the last item.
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
		List<BottomDateWheelDialog.WheelItem> wheelItems = buildWheelItems(minYear, maxYear, "%s年");
		WheelItemAdapter adapter = new WheelItemAdapter(this, context, wheelItems);
		adapter.setTextSize(20);
		yearWheel.setViewAdapter(adapter);
		yearWheel.setCurrentItem(yearIndex);
		yearWheel.setCyclic(false);
	}

	private void initMonthWheel() {
		// Clamps the year again and repositions the year wheel, so the month range below is
		// computed for a year inside the range.
		int minYear = minDate.get(Calendar.YEAR);
		int maxYear = maxDate.get(Calendar.YEAR);
		if (selectedYear > maxYear) {
			selectedYear = maxYear;
			yearIndex = maxYear - minDate.get(Calendar.YEAR);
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

		// The first year starts at minDate's month and the last year ends at the current month;
		// other years cover 1 to 12.
		if (selectedYear == minYear) {
			minMonth = minDate.get(Calendar.MONTH) + 1;
		} else {
			minMonth = 1;
		}
		if (selectedYear == maxYear) {
			maxMonth = maxDate.get(Calendar.MONTH) + 1;
		} else {
			maxMonth = 12;
		}
		List<BottomDateWheelDialog.WheelItem> wheelItems = buildWheelItems(minMonth, maxMonth, "%s月");
		WheelItemAdapter adapter = new WheelItemAdapter(this, context, wheelItems);
		adapter.setTextSize(20);
		monthWheel.setViewAdapter(adapter);
		monthWheel.setCyclic(false);

		// Recovers the wanted month from monthIndex against the new minMonth and caps it at the
		// last month: in the last year with maxMonth 3, a selected July (6) becomes March (2) with
		// monthIndex 2.
		selectedMonth = monthIndex + minMonth - 1;
		if (selectedMonth >= maxMonth) {
			selectedMonth = maxMonth - 1;
		}
		monthIndex = selectedMonth - minMonth + 1;
		monthWheel.setCurrentItem(monthIndex);
	}

	private void initDayWheel() {
		int maxYear = maxDate.get(Calendar.YEAR);
		// This local maxMonth is 0-based and hides the 1-based field.
		int maxMonth = maxDate.get(Calendar.MONTH);
		Calendar currentCal = Calendar.getInstance();
		// Day 1 keeps the calendar inside the selected month, so getActualMaximum gives that
		// month's length, such as 29 for February of a leap year.
		currentCal.set(selectedYear, selectedMonth, 1);
		int monthDayCount = currentCal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int dayNum = monthDayCount;
		// In the current month the wheel ends at today's day of month.
		if (selectedYear == maxYear && selectedMonth == maxMonth) {
			dayNum = maxDate.get(Calendar.DAY_OF_MONTH);
			if (monthDayCount <= dayNum) {
				dayNum = monthDayCount;
			}
		}
		List<BottomDateWheelDialog.WheelItem> wheelItems = buildWheelItems(1, dayNum, "%s日");
		WheelItemAdapter adapter = new WheelItemAdapter(this, context, wheelItems);
		adapter.setTextSize(20);
		dayWheel.setViewAdapter(adapter);
		dayWheel.setCyclic(false);

		// Caps the wanted day to the list length: dayIndex 30 (the 31st) in a 30-day month selects
		// day 30, at index 29.
		int currentDay = Math.min(dayNum, dayIndex + 1);
		selectedDay = currentDay;
		dayWheel.setCurrentItem(currentDay - 1);
	}

	public interface DialogCallBack {
		/**
		 * called when the right button is clicked
		 */
		void rightRefresh(String day, Date currentDate);

		/**
		 * called when the left button is clicked
		 */
		void leftRefresh(String day);
	}

	/**
	 * One wheel entry: index is its position in the list, value is the shown text, and code is the
	 * plain number (a year, a 1-based month or a day).
	 */
	public static class WheelItem {
		final BottomDateWheelDialog dialog;
		public int index;
		public String value;
		public int code;

		public WheelItem(BottomDateWheelDialog dialog, int index, String value, int code) {
			this.dialog = dialog;
			this.index = index;
			this.value = value;
			this.code = code;
		}
	}

	/**
	 * Groups a wheel's item list with its cyclic flag; the list is stored as passed.
	 */
	public static class WheelParam {
		final BottomDateWheelDialog dialog;
		public List<WheelItem> dataList;
		public boolean cyclic;

		public WheelParam(BottomDateWheelDialog dialog, List list, boolean cyclic) {
			this.dialog = dialog;
			this.dataList = list;
			this.cyclic = cyclic;
		}
	}
}
