/*
 * Shows a MaterialCalendarView in a full-width dialog at the bottom of the screen. The listeners,
 * maximum date, current date and record map are stored by setters and applied in onCreate. Only
 * setMaxSelectDate and setCurrentDate also update the calendar after it exists, so the listeners
 * and the map take effect only when set before the dialog is created.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.garbera.mq.R;
import com.garbera.mq.widget.materialcalendarview.MaterialCalendarView;
import com.garbera.mq.widget.materialcalendarview.OnDateChangedListener;
import com.garbera.mq.widget.materialcalendarview.OnMonthChangedListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class CalendarDialog extends Dialog {
	public CalendarDialog(Context context) {
		super(context);
	}

	private OnMonthChangedListener monthChangedListener;
	private OnDateChangedListener dateChangedListener;
	private MaterialCalendarView calendarView;
	private Date currentDate;
	private Date maxDate;
	private Map<String, Boolean> daysHasRecordMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be dropped before setContentView, since Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_calendar);
		calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
		Calendar calendar = Calendar.getInstance();
		// The minimum date is a fixed value, not derived from currentDate or maxDate.
		calendar.set(2014, 5, 1);
		
		if (calendarView != null) {
			calendarView.setDaysHasRecordMap(daysHasRecordMap);
		}
		calendarView.setMinimumDate(calendar);

		if (maxDate != null)
			calendarView.setMaxiSelectDate(maxDate);
		// The date listener is passed even when null, while the month listener is set only when
		// present.
		calendarView.setOnDateChangedListener(dateChangedListener);
		if (monthChangedListener != null)
			calendarView.setOnMonthChangedListener(monthChangedListener);

		// currentDate both picks the month shown and marks the selected day.
		calendarView.setCurrentDate(currentDate);
		calendarView.setSelectedDate(currentDate);

		Window wnd = getWindow();
		wnd.setGravity(Gravity.BOTTOM);
		// Clearing the decor padding lets the match-parent width reach both screen edges.
		wnd.getDecorView().setPadding(0, 0, 0, 0);

		android.view.WindowManager.LayoutParams lp = wnd.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wnd.setAttributes(lp);
		wnd.setWindowAnimations(R.style.style_45);
	}

	public void setOnMonthChangedListener(
			OnMonthChangedListener monthChangedListener) {
		this.monthChangedListener = monthChangedListener;
	}

	public void setOnDateChangedListener(
			OnDateChangedListener dateChangedListener) {
		this.dateChangedListener = dateChangedListener;
	}

	public void setMaxSelectDate(Date maxDate) {
		this.maxDate = maxDate;
		if (calendarView != null)
			calendarView.setMaxiSelectDate(maxDate);
	}

	public void setCurrentDate(Date date) {
		this.currentDate = date;
		if (calendarView != null) {
			calendarView.setCurrentDate(date);
			calendarView.setSelectedDate(date);
		}
	}

	public void setDaysHasRecordMap(Map<String, Boolean> map) {
		this.daysHasRecordMap = map;
	}

}
