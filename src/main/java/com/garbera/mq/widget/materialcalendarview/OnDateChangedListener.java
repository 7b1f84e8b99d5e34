package com.garbera.mq.widget.materialcalendarview;

/**
 * Told when a day is chosen, or when a day after the last selectable one is tapped (onDateOver).
 */
public interface OnDateChangedListener {
	void onDateChanged(MaterialCalendarView widget, CalendarDay date);

	void onDateOver(MaterialCalendarView widget, CalendarDay date);
}
