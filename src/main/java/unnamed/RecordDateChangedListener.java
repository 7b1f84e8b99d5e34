/*
 * Handles a date picked in the calendar dialog. It tags the page before the current one with that
 * date and moves the pager there without animation, so RecordPageChangeListener loads the tagged
 * date. Out-of-range picks only show a warning toast.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.record.MyRecordActivity;
import com.garbera.mq.widget.materialcalendarview.CalendarDay;
import com.garbera.mq.widget.materialcalendarview.MaterialCalendarView;
import com.garbera.mq.widget.materialcalendarview.OnDateChangedListener;

public class RecordDateChangedListener implements OnDateChangedListener {

	final MyRecordActivity activity;
	public RecordDateChangedListener(MyRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateChanged(@NonNull MaterialCalendarView widget,
			@Nullable CalendarDay date) {
        // Pages are reused cyclically. With current item 5 and 3 page views, the target is (5 - 1)
        // % 3 = 1.
        View dayView = activity.getPageViews().get(
                (((activity.getViewPager().getCurrentItem() - 1)) % activity
                        .getPageViews().size()));
        if (dayView != null) {
            dayView.setTag(R.id.tag_currentdate,
                    activity.getDateFormat().format(date.getDate()));
        }

        // Switching to the page tagged above triggers onPageSelected, which reads that tag,
        // selects the date and loads its records.
        activity.getViewPager().setCurrentItem(
                (activity.getViewPager().getCurrentItem() - 1), false);
        // The dialog is closed only after the pager has moved.
        activity.getCalendarDialog().dismiss();
		
	}

	@Override
	public void onDateOver(@NonNull MaterialCalendarView widget,
			@Nullable CalendarDay date) {
		// Called for dates the calendar rejects; the page and selection stay unchanged.
		activity.toast(R.string.date_warning);
		
	}

}
