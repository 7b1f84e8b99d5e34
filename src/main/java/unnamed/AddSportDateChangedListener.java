/*
 * Reacts to a day picked in the calendar dialog. It stores the day as the selected date and its
 * formatted key, closes the dialog and sets the title bar to a relative label or a month-day
 * label. A date the calendar refuses produces only a toast.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garbera.mq.R;
import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.view.activity.sport.AddSportActivity;
import com.garbera.mq.widget.materialcalendarview.CalendarDay;
import com.garbera.mq.widget.materialcalendarview.MaterialCalendarView;
import com.garbera.mq.widget.materialcalendarview.OnDateChangedListener;

import java.util.Date;

public class AddSportDateChangedListener implements OnDateChangedListener {
    final AddSportActivity activity;

    public AddSportDateChangedListener(AddSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(@NonNull MaterialCalendarView view, @Nullable CalendarDay calendarDay) {
        AddSportActivity.setSelectedDate(activity, calendarDay.getDate());
        // The key is formatted from the date stored just above, so the two setters must run in
        // this order.
        AddSportActivity.setDateKey(activity,
                activity.dateFormat.format(AddSportActivity.getSelectedDate(activity)));
        AddSportActivity.getCalendarDialog(activity).setCurrentDate(AddSportActivity.getSelectedDate(activity));
        AddSportActivity.getCalendarDialog(activity).dismiss();
        // A difference of 0, 1 or 2 picks the labels for today, yesterday and the day before; any
        // other value falls through to the month-day label.
        int diff = CommonUtils.getDatesDifferent(AddSportActivity.getSelectedDate(activity), new Date());
        if (diff == 0) {
            AddSportActivity.getTitleBar(activity).setTitle("今天");
        } else if (diff == 1) {
            AddSportActivity.getTitleBarAlt(activity).setTitle("昨天");
        } else if (diff == 2) {
            AddSportActivity.getTitleBarRef(activity).setTitle("前天");
        } else {
            // Date.getMonth is zero-based, so March 5 yields 2 + 1 and reads 3月5日.
            AddSportActivity.getTitleBarCopy(activity).setTitle(
                    (AddSportActivity.getSelectedDate(activity).getMonth() + 1) + "月"
                            + AddSportActivity.getSelectedDate(activity).getDate() + "日");
        }
    }

    @Override
    public void onDateOver(@NonNull MaterialCalendarView view, @Nullable CalendarDay calendarDay) {
        // Nothing is stored and the dialog is not dismissed here, so the user can pick again.
        activity.toast(R.string.msg_error_connot_select_future);
    }
}
