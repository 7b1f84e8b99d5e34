/*
 * Picks a date with year, month and day wheels, bounded from 1 January 1920 to the current date.
 * The start date comes from the "time" argument in milliseconds and defaults to now. The wheel
 * listeners keep selectedYear, selectedMonth and selectedDay in step with the wheels. A year
 * change rebuilds the month wheel and then the day wheel, and a month change rebuilds the day
 * wheel, so each range follows the choices above it. getCurrentWheelItem writes the three fields
 * into selectedCalendar and returns its time in milliseconds as a Long.
 */
package com.garbera.mq.view.fragment.tools;

import android.os.Bundle;
import android.view.View;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.R;

import java.util.Calendar;
import java.util.Date;

import unnamed.PickerWheelViewAdapter;

public class DatePickFragment extends BaseWheelFragment
{
    private AbstractWheel yearWheel, monthWheel, dayWheel;
    private Calendar selectedCalendar, maxCalendar, minCalendar;
    /**
     * One-based first and last months shown on the month wheel; they narrow only in the boundary
     * years 1920 and the current year.
     */
    private int minMonth = 1, maxMonth = 12;
    private long selectedTime;
    private int yearIndex, monthIndex, dayIndex;
    /**
     * selectedMonth is zero-based like Calendar.MONTH, so month wheel position = selectedMonth -
     * minMonth + 1; with minMonth 3, March (2) sits at position 0.
     */
    private int selectedYear, selectedMonth, selectedDay;

    @Override
    public int getLayoutId()
    {
        return R.layout.date_pick_layout;
    }

    /**
     * Hour, minute and second are not touched and keep whatever selectedCalendar already holds.
     */
    @Override
    public Object getCurrentWheelItem()
    {
        selectedCalendar.set(Calendar.YEAR, selectedYear);
        selectedCalendar.set(Calendar.MONTH, selectedMonth);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        selectedTime = selectedCalendar.getTimeInMillis();
        return selectedTime;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        yearWheel = (AbstractWheel) v.findViewById(R.id.tools_get_weight_pick_wheel_1_wheel);
        monthWheel = (AbstractWheel) v.findViewById(R.id.tools_get_weight_pick_wheel_2_wheel);
        dayWheel = (AbstractWheel) v.findViewById(R.id.tools_get_weight_pick_wheel_3_wheel);

        selectedTime = getArguments().getLong("time", System.currentTimeMillis());

        minCalendar = Calendar.getInstance();
        minCalendar.set(1920,0,1);

        maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(new Date());

        // Makes the upper bound no earlier than the lower bound when the device clock reads a date
        // before 1920.
        if(maxCalendar.before(minCalendar))
        {
            maxCalendar = minCalendar;
        }

        selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(new Date(selectedTime));

        selectedYear = selectedCalendar.get(Calendar.YEAR);
        selectedMonth = selectedCalendar.get(Calendar.MONTH);
        selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);

        // In a boundary year the month range starts or ends at that bound's month, given
        // one-based, so the month wheel does not offer months outside the range.
        if(selectedYear == minCalendar.get(Calendar.YEAR))
        {
            minMonth = minCalendar.get(Calendar.MONTH) + 1;
        }

        if(selectedYear == maxCalendar.get(Calendar.YEAR))
        {
            maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
        }

        initWheels();
    }

    private void initWheels()
    {
        int minYear = minCalendar.get(Calendar.YEAR);
        // Year wheel position counts from the lower bound, e.g. 1990 with lower bound 1920 gives
        // position 70.
        yearIndex = selectedYear - minYear;

        if(yearIndex < 0)
        {
            selectedYear = minYear;
            yearIndex = 0;
        }

        int maxYear = maxCalendar.get(Calendar.YEAR);

        if(selectedYear > maxYear)
        {
            selectedYear = maxYear;
            yearIndex = selectedYear - minYear;
        }

        PickerWheelViewAdapter yearWheelViewAdapter = new PickerWheelViewAdapter(this, getActivity(), minYear, maxYear, "%d年", 0);
        yearWheelViewAdapter.setTextSize(20);
        yearWheel.setViewAdapter(yearWheelViewAdapter);
        yearWheel.setCurrentItem(yearIndex);
        yearWheel.addChangingListener(yearListener);
        yearWheel.setCyclic(false);

        // Set before updateMonthWheel because that method derives selectedMonth from monthIndex
        // and the current minMonth.
        monthIndex = selectedMonth - minMonth + 1;

        updateMonthWheel();
        monthWheel.setCurrentItem(monthIndex);
        monthWheel.addChangingListener(monthListener);
        monthWheel.setCyclic(false);

        // Set before updateDayWheel, which passes dayIndex to the day adapter.
        dayIndex = selectedDay - 1;

        updateDayWheel();
        dayWheel.setCurrentItem(dayIndex);
        dayWheel.addChangingListener(dayListener);
        dayWheel.setCyclic(false);
    }

    OnWheelChangedListener yearListener = new OnWheelChangedListener()
    {
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue)
        {
            yearIndex = newValue;
            // Turns the wheel position back into a year, e.g. position 70 gives 1990; the month
            // wheel is rebuilt before the day wheel because the day range reads the month wheel.
            selectedYear = yearIndex + minCalendar.get(Calendar.YEAR);

            updateMonthWheel();
            updateDayWheel();
        }
    };

    OnWheelChangedListener monthListener = new OnWheelChangedListener()
    {
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue)
        {
            monthIndex = newValue;
            // Turns the position back into a zero-based month, e.g. minMonth 3 and position 2 give
            // 4, which is May.
            selectedMonth = monthIndex + minMonth - 1;

            updateDayWheel();
        }
    };

    OnWheelChangedListener dayListener = new OnWheelChangedListener()
    {
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue)
        {
            dayIndex = newValue;
            // Position 0 is day 1.
            selectedDay = dayIndex + 1;
        }
    };

    public void updateMonthWheel()
    {
        int minYear = minCalendar.get(Calendar.YEAR);
        int maxYear = maxCalendar.get(Calendar.YEAR);

        // Clamps the year into the allowed range and moves the year wheel to match, then rebuilds
        // the month range for that year.
        if(selectedYear > maxYear)
        {
            selectedYear = maxYear;
            yearIndex = selectedYear - minCalendar.get(Calendar.YEAR);

            if(yearIndex < 0)
            {
                yearIndex = 0;
                yearWheel.setCurrentItem(yearIndex);
            }
        }

        if(selectedYear < minYear)
        {
            selectedYear = minYear;
            yearIndex = 0;
            yearWheel.setCurrentItem(yearIndex);
        }

        if(selectedYear == minYear)
        {
            minMonth = minCalendar.get(Calendar.MONTH) + 1;
        }
        else
        {
            minMonth = 1;
        }

        if(selectedYear == maxYear)
        {
            maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
        }
        else
        {
            maxMonth = 12;
        }

        //当年的话使用minMonth-maxMonth
        PickerWheelViewAdapter monthWheelViewAdapter = new PickerWheelViewAdapter(this, getActivity(), minMonth, maxMonth, "%02d月", 0);
        // Keeps the same wheel position against the new minMonth, then pulls the month back if it
        // lies past the last allowed month: with maxMonth 6 and selectedMonth 11, it becomes 5
        // (June).
        selectedMonth = monthIndex + minMonth - 1;

        //check month
        if(selectedMonth >= maxMonth)
        {
            selectedMonth = (maxMonth == 12 ? maxMonth - 1 : maxMonth - 1);
        }

        monthIndex = selectedMonth - minMonth + 1;
        monthWheel.setCurrentItem(monthIndex);

        monthWheelViewAdapter.setTextSize(20);
        monthWheel.setViewAdapter(monthWheelViewAdapter);
    }

    public void updateDayWheel()
    {
        // Builds the date from the wheel positions and takes the month wheel's position directly
        // as the zero-based month.
        int year = minCalendar.get(Calendar.YEAR) + yearWheel.getCurrentItem();
        int month = monthWheel.getCurrentItem();
        int day = dayWheel.getCurrentItem()+1;

        // February of a non-leap year has only 28 days
        if(year % 400 != 0 && (year % 4 != 0 || year % 100 == 0) && month == 1 && day > 28)
        {
            dayWheel.setCurrentItem(day - 1,true);
            selectedCalendar.set(Calendar.DATE, day - 1);
        }

        // Day is set to 1 before year and month, so a day such as 31 cannot push a shorter month
        // into the next one when the month changes.
        selectedCalendar.set(Calendar.DATE, 1);
        selectedCalendar.set(Calendar.YEAR, year);
        selectedCalendar.set(Calendar.MONTH, month);

        int thisYear = selectedCalendar.get(Calendar.YEAR);
        int maxYear = maxCalendar.get(Calendar.YEAR);

        int thisMonth = selectedCalendar.get(Calendar.MONTH);
        int maxMonth = maxCalendar.get(Calendar.MONTH);

        // Days in the chosen month, e.g. 29 for February 2024; in the current month it is capped
        // at today's day of month.
        int maxDay = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        if(thisYear == maxYear && thisMonth == maxMonth)
        {
            maxDay = Math.min(maxCalendar.get(Calendar.DAY_OF_MONTH), maxDay);
        }

        PickerWheelViewAdapter dayWheelViewAdapter = new PickerWheelViewAdapter(this, getActivity(), 1, maxDay, "%02d日", dayIndex);
        dayWheelViewAdapter.setTextSize(20);
        dayWheel.setViewAdapter(dayWheelViewAdapter);

        // keep the selected day within the new month's range
        int curDay = Math.min(maxDay, dayWheel.getCurrentItem() + 1);
        dayIndex = curDay - 1;
        selectedDay = curDay;
        dayWheel.setCurrentItem(curDay - 1, true);
    }

    @Override
    public void onDetach()
    {
        // The wheels live on in the cached root view and initWheels adds the listeners again on
        // the next onViewCreated, so they are removed here.
        super.onDetach();

        if(yearWheel != null && yearListener != null)
        {
            yearWheel.removeChangingListener(yearListener);
        }

        if(monthWheel != null && monthListener != null)
        {
            monthWheel.removeChangingListener(monthListener);
        }

        if(dayWheel != null && dayListener != null)
        {
            dayWheel.removeChangingListener(dayListener);
        }
    }
}
