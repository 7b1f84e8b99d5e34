/*
 * Turns clicks on the calendar's next and previous controls into one-page moves of its month
 * pager, with smooth scrolling.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.materialcalendarview.MaterialCalendarView;

public class CalendarNavClickListener implements View.OnClickListener {
    final MaterialCalendarView calendarView;

    public CalendarNavClickListener(MaterialCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override public void onClick(View view) {
        // Each direction has two views, a button and an arrow, and they are compared by identity.
        // A click from any other view matches neither branch and does nothing.
        if (view == MaterialCalendarView.getNextButton(calendarView) || view == MaterialCalendarView.getNextArrow(calendarView)) {
            MaterialCalendarView.getPager(calendarView)
                    .setCurrentItem(MaterialCalendarView.getPager(calendarView).getCurrentItem() + 1,
                            true);
        } else if (view == MaterialCalendarView.getPrevButton(calendarView)
                || view == MaterialCalendarView.getPrevArrow(calendarView)) {
            MaterialCalendarView.getPager(calendarView)
                    .setCurrentItem(MaterialCalendarView.getPager(calendarView).getCurrentItem() - 1,
                            true);
        }
    }
}
