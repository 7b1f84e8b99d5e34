/*
 * Fades pager pages as they slide by setting alpha to sqrt(1 - |position|). A centred page (0) is
 * opaque, a page three quarters off (±0.75) gets 0.5, and a page fully off (±1) is transparent.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garbera.mq.widget.materialcalendarview.MaterialCalendarView;

public class CalendarPageTransformer implements ViewPager.PageTransformer {
    final MaterialCalendarView calendarView;

    public CalendarPageTransformer(MaterialCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override public void transformPage(View page, float position) {
        page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
    }
}
