/*
 * Relays day events from a month page to the calendar view that owns it, and forwards each one to
 * the calendar's date listener when one is registered.
 */
package unnamed;

import com.garbera.mq.widget.materialcalendarview.CalendarDay;
import com.garbera.mq.widget.materialcalendarview.MaterialCalendarView;
import com.garbera.mq.widget.materialcalendarview.MonthView;

public class CalendarDateSelectionListener implements MonthView.Callbacks {
    final MaterialCalendarView calendarView;

    public CalendarDateSelectionListener(MaterialCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override public void onDateChanged(CalendarDay date) {
        // The selection is updated before the listener is called.
        calendarView.setSelectedDate(date);
        if (MaterialCalendarView.getDateChangedListener(calendarView) != null) {
            MaterialCalendarView.getDateChangedListener(calendarView).onDateChanged(calendarView, date);
        }
    }

    @Override public void onDateOver(CalendarDay day) {
        // Hovering only notifies the listener and leaves the selection unchanged.
        if (MaterialCalendarView.getDateChangedListener(calendarView) != null) {
            MaterialCalendarView.getDateChangedListener(calendarView).onDateOver(calendarView, day);
        }
    }
}
