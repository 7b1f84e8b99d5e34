/*
 * Lets the user pick a year, month and day on three linked spinner wheels, bounded below by a
 * fixed start date and above by the current date. onCreate computes the bounds and the starting
 * selection, wires the three buttons, and calls initWheels. initWheels builds the year wheel and
 * then fills the month and day wheels through updateMonthWheel and updateDayWheel. Change
 * listeners, button listeners and other code read and write the selection and index fields through
 * the static accessors, which take the dialog as their first argument. A TimeCallBack set through
 * setCallBack is only stored here and handed out by getCallBack.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.R;

import java.util.Calendar;
import java.util.Date;

import unnamed.DateWheelDialogConfirmListener;
import unnamed.DateWheelDialogDayChangeListener;
import unnamed.DateWheelDialogDismissListener;
import unnamed.DateWheelDialogMonthChangeListener;
import unnamed.DateWheelDialogNumericAdapter;
import unnamed.DateWheelDialogTodayListener;
import unnamed.DateWheelDialogYearChangeListener;

public class MqDateWheelDialog extends Dialog {


    private AbstractWheel monthWheel;
    private AbstractWheel yearWheel;
    private AbstractWheel dayWheel;
    private Context context;
    private Calendar minCalendar;

    public static Calendar getMinCalendar(MqDateWheelDialog dialog) {
        return dialog.minCalendar;
    }
    private Calendar maxCalendar;

    public static Calendar getMaxCalendar(MqDateWheelDialog dialog) {
        return dialog.maxCalendar;
    }
    private Calendar selectedCalendar;

    public static Calendar getSelectedCalendar(MqDateWheelDialog dialog) {
        return dialog.selectedCalendar;
    }
    private int selectedYear;

    public static void setSelectedYear(MqDateWheelDialog dialog, int value) {
        dialog.selectedYear = value;
    }

    public static int getSelectedYear(MqDateWheelDialog dialog) {
        return dialog.selectedYear;
    }
    private int selectedMonth;

    public static void setSelectedMonth(MqDateWheelDialog dialog, int value) {
        dialog.selectedMonth = value;
    }

    public static int getSelectedMonth(MqDateWheelDialog dialog) {
        return dialog.selectedMonth;
    }
    private int selectedDay;

    public static void setSelectedDay(MqDateWheelDialog dialog, int value) {
        dialog.selectedDay = value;
    }

    public static int getSelectedDay(MqDateWheelDialog dialog) {
        return dialog.selectedDay;
    }
    /**
     * minMonth and maxMonth are one-based month numbers bounding the month wheel, whereas
     * selectedMonth is zero-based as Calendar returns it, which is why the index conversions add
     * or subtract one.
     */
    private int minMonth = 1;

    public static int getMinMonth(MqDateWheelDialog dialog) {
        return dialog.minMonth;
    }
    private int maxMonth = 12;


    private Button confirmButton;
    private Button cancelButton;
    private Button resetButton;
    /**
     * The indexes are wheel positions: yearIndex counts years from the lower-bound year,
     * monthIndex counts months from minMonth, and dayIndex counts days from the first.
     */
    private int yearIndex;

    public static void setYearIndex(MqDateWheelDialog dialog, int value) {
        dialog.yearIndex = value;
    }

    public static int getYearIndex(MqDateWheelDialog dialog) {
        return dialog.yearIndex;
    }
    private int monthIndex;

    public static void setMonthIndex(MqDateWheelDialog dialog, int value) {
        dialog.monthIndex = value;
    }

    public static int getMonthIndex(MqDateWheelDialog dialog) {
        return dialog.monthIndex;
    }
    private int dayIndex;

    public static void setDayIndex(MqDateWheelDialog dialog, int value) {
        dialog.dayIndex = value;
    }

    public static int getDayIndex(MqDateWheelDialog dialog) {
        return dialog.dayIndex;
    }
    /**
     * startTime is the creation instant in epoch milliseconds; selectedTime is the instant the
     * wheels start on.
     */
    private long startTime;
    private long selectedTime;

    public static void setSelectedTime(MqDateWheelDialog dialog, long value) {
        dialog.selectedTime = value;
    }

    public static long getSelectedTime(MqDateWheelDialog dialog) {
        return dialog.selectedTime;
    }
    private MqDateWheelDialog.TimeCallBack callBack;

    public static MqDateWheelDialog.TimeCallBack getCallBack(MqDateWheelDialog dialog) {
        return dialog.callBack;
    }


    public MqDateWheelDialog(Context context) {
        super(context);
        this.context = context;
        this.startTime = System.currentTimeMillis();
        this.selectedTime = startTime;
    }

    public MqDateWheelDialog(Context context, long time) {
        super(context);
        this.context = context;
        this.startTime = System.currentTimeMillis();
        // A time of zero counts as "none given", so the selection starts at the creation instant.
        this.selectedTime = time == 0 ? startTime : time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_wheel_layout);
        minCalendar = Calendar.getInstance();
        // This is the fixed lower bound; as with any Calendar.set call the month argument is
        // zero-based, and the time of day is kept from the current instant.
        minCalendar.set(2014, 5, 1);
        maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(new Date());
        // If the clock reads earlier than the lower bound, the upper bound is replaced by the
        // lower one so the range never inverts.
        if (maxCalendar.before(minCalendar)) {
            maxCalendar = minCalendar;
        }
        selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(new Date(selectedTime));
        selectedYear = selectedCalendar.get(Calendar.YEAR);
        selectedMonth = selectedCalendar.get(Calendar.MONTH);
        selectedDay = selectedCalendar.get(Calendar.DATE);
        // The month range narrows only when the selected year is a boundary year; the bound's
        // zero-based month plus one gives the one-based limit.
        if (selectedYear == minCalendar.get(Calendar.YEAR)) {
            minMonth = minCalendar.get(Calendar.MONTH) + 1;
        }
        if (selectedYear == maxCalendar.get(Calendar.YEAR)) {
            maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
        }

        yearWheel = (AbstractWheel) findViewById(R.id.date_dialog_year);
        monthWheel = (AbstractWheel) findViewById(R.id.date_dialog_month);
        dayWheel = (AbstractWheel) findViewById(R.id.date_dialog_day);
        cancelButton = (Button) findViewById(R.id.date_dialog_cancel_btn);
        resetButton = (Button) findViewById(R.id.date_dialog_reset_btn);
        confirmButton = (Button) findViewById(R.id.date_dialog_confirm_btn);
        cancelButton.setOnClickListener(new DateWheelDialogDismissListener(this));
        resetButton.setOnClickListener(new DateWheelDialogTodayListener(this));
        confirmButton.setOnClickListener(new DateWheelDialogConfirmListener(this));
        initWheels();

    }

    /**
     * These are created during field initialization with this dialog, so they already exist when
     * initWheels registers them.
     */
    OnWheelChangedListener yearListener = new DateWheelDialogYearChangeListener(this);

    OnWheelChangedListener monthListener = new DateWheelDialogMonthChangeListener(this);

    OnWheelChangedListener dayListener = new DateWheelDialogDayChangeListener(this);

    /**
     * Initializes wheels
     */
    public static void initWheelsOf(MqDateWheelDialog dialog) {
        dialog.initWheels();
    }

    private void initWheels() {
        //year wheel
        int startYear = minCalendar.get(Calendar.YEAR);
        // If the selected year is two before the lower-bound year, yearIndex comes out as -2, and
        // the selection moves to the lower-bound year at index 0.
        yearIndex = selectedYear - startYear;
        if (yearIndex < 0) {
            selectedYear = startYear;
            yearIndex = 0;
        }
        int endYear = maxCalendar.get(Calendar.YEAR);
        if (selectedYear > endYear) {
            selectedYear = endYear;
            yearIndex = selectedYear - startYear;
        }
        DateWheelDialogNumericAdapter adapter = new DateWheelDialogNumericAdapter(this, context, startYear, endYear, "%d年", 0);
        adapter.setTextSize(20);
        yearWheel.setViewAdapter(adapter);
        yearWheel.setCurrentItem(yearIndex);
        // The listener is added only after the initial item is set, so the setup positioning is
        // not reported to it.
        yearWheel.addChangingListener(yearListener);
        yearWheel.setCyclic(false);

        //month wheel
        monthIndex = selectedMonth - minMonth + 1;
        updateMonthWheel();
        // updateMonthWheel may clamp monthIndex and installs a new adapter, so the item is set
        // again against that adapter.
        monthWheel.setCurrentItem(monthIndex);
        monthWheel.addChangingListener(monthListener);
        monthWheel.setCyclic(false);
        //day wheel
        dayIndex = selectedDay - 1;
        updateDayWheel();
        dayWheel.setCurrentItem(dayIndex);
        dayWheel.addChangingListener(dayListener);
        dayWheel.setCyclic(false);

    }


    /**
     * Recomputes the month range for selectedYear and installs a new month adapter. The year is
     * first clamped into the bounds, then the month implied by monthIndex is clamped into the
     * range. For example, monthIndex 10 with minMonth 1 and maxMonth 4 gives selectedMonth 10,
     * which is clamped to 3, so monthIndex becomes 3.
     */
    public void updateMonthWheel() {
        int startYear = minCalendar.get(Calendar.YEAR);
        int endYear = maxCalendar.get(Calendar.YEAR);
        //if selected current year > end year, reset selected year to end year
        if (selectedYear > endYear) {
            selectedYear = endYear;
            yearIndex = endYear - minCalendar.get(Calendar.YEAR);
            if (yearIndex < 0) {
                yearIndex = 0;
                yearWheel.setCurrentItem(yearIndex);
            }
        }
        //if select year < min year, reset selected year to min year
        if (selectedYear < startYear) {
            selectedYear = startYear;
            yearIndex = 0;
            yearWheel.setCurrentItem(yearIndex);
        }
        if (selectedYear == startYear) {
            minMonth = minCalendar.get(Calendar.MONTH) + 1;
        } else {
            minMonth = 1;
        }
        if (selectedYear == endYear) {
            maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
        } else {
            maxMonth = 12;
        }
        DateWheelDialogNumericAdapter adapter = new DateWheelDialogNumericAdapter(this, context, minMonth, maxMonth, "%02d月", 0);
        selectedMonth = (monthIndex + minMonth - 1);
        if (selectedMonth >= maxMonth) {
            selectedMonth = maxMonth - 1;
        }
        if (selectedMonth < minMonth - 1) {
            selectedMonth = minMonth - 1;
        }
        monthIndex = selectedMonth - minMonth + 1;
        monthWheel.setCurrentItem(monthIndex);
        adapter.setTextSize(20);
        monthWheel.setViewAdapter(adapter);

    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    public void updateDayWheel() {
        // Setting day 1 first stops the later year and month changes from rolling the date into
        // the next month, as a 31st placed in a 30-day month would.
        selectedCalendar.set(Calendar.DATE, 1);
        // Year and month come from the wheel positions, not the selected fields: the year is the
        // lower-bound year plus the year item, and the zero-based month is the month item plus
        // minMonth minus 1.
        selectedCalendar.set(Calendar.YEAR, minCalendar.get(Calendar.YEAR) + yearWheel.getCurrentItem());
        selectedCalendar.set(Calendar.MONTH, monthWheel.getCurrentItem() + minMonth - 1);
        int maxDay = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int selectYear = selectedCalendar.get(Calendar.YEAR);
        int endYear = maxCalendar.get(Calendar.YEAR);
        int selectMonth = selectedCalendar.get(Calendar.MONTH);
        int endMonth = maxCalendar.get(Calendar.MONTH);
        // In the upper-bound year and month, the last day offered is capped at the upper-bound
        // date.
        if ((selectYear == endYear) && (selectMonth == endMonth)) {
            int endDay = maxCalendar.get(Calendar.DATE);
            if (maxDay > endDay) {
                maxDay = endDay;
            }
        }
        DateWheelDialogNumericAdapter adapter = new DateWheelDialogNumericAdapter(this, context, 1, maxDay, "%02d日", dayIndex);
        adapter.setTextSize(20);
        dayWheel.setViewAdapter(adapter);
        // Keeps the current day where possible: on item 30, the 31st, switching to a 28-day month
        // gives curDay 28 and item 27, and the move is animated.
        int curDay = Math.min(maxDay, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(curDay - 1, true);
    }


    public void setCallBack(MqDateWheelDialog.TimeCallBack callBack) {
        this.callBack = callBack;
    }

	/**
	 * Takes a selected time in milliseconds; this class only stores the instance.
	 */
	public interface TimeCallBack {
	        public void refreshTimeView(long selectedTime);
	    }
}
