package com.garbera.mq.widget.materialcalendarview;

/**
 * Told when another month is paged in; date is the first day of that month.
 */
public interface OnMonthChangedListener {
	void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
