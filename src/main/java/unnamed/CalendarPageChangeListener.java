/*
 * Keeps the calendar's current month in step with the pager. When a page is selected, it updates
 * the adapter, recomputes the month from the page index, refreshes the title and notifies the
 * month listener. Scroll progress and scroll state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garbera.mq.widget.materialcalendarview.MaterialCalendarView;

public class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {
    final MaterialCalendarView calendarView;

    public CalendarPageChangeListener(MaterialCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override public void onPageSelected(int position) {
        // The adapter receives the month held before this page change, because the calendar's
        // month is only reassigned on the next line.
        MaterialCalendarView.getAdapter(calendarView).setCurrentMonth(MaterialCalendarView.getCurrentMonth(calendarView));

        // The page calculator maps the pager position to a CalendarDay, and the title update and
        // the listener below read this new value.
        MaterialCalendarView.setCurrentMonth(calendarView, MaterialCalendarView.getPageCalculator(calendarView).getDayForPage(position));

        MaterialCalendarView.updateTitle(calendarView);

        if (MaterialCalendarView.getMonthChangedListener(calendarView) != null) {
            MaterialCalendarView.getMonthChangedListener(calendarView).onMonthChanged(calendarView, MaterialCalendarView.getCurrentMonth(calendarView));
        }
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
