/*
 * Calendar listener for the add-food screen. A chosen date is stored on the activity together with
 * its formatted key, the calendar dialog is synced and closed, and a title bar is labelled by how
 * many days lie between that date and now. Picking a date past the limit only shows an error
 * toast.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garbera.mq.R;
import com.garbera.mq.util.CommonUtils;
import com.garbera.mq.view.activity.food.AddFoodActivity;
import com.garbera.mq.widget.materialcalendarview.CalendarDay;
import com.garbera.mq.widget.materialcalendarview.MaterialCalendarView;
import com.garbera.mq.widget.materialcalendarview.OnDateChangedListener;

import java.util.Date;

public class AddFoodDateSelectListener implements OnDateChangedListener {

    final AddFoodActivity activity;

    public AddFoodDateSelectListener(AddFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date) {
        AddFoodActivity.setDate(activity,  date.getDate());
        // The key is formatted from the date just stored, so setDate must run first.
        AddFoodActivity.setDateKey(activity,  activity.dateFormat.format(AddFoodActivity.getDate(activity)));

        AddFoodActivity.getCalendarDialog(activity).setCurrentDate(AddFoodActivity.getDate(activity));
        AddFoodActivity.getCalendarDialog(activity).dismiss();

        Date now = new Date();
        // A difference of 0, 1 or 2 picks the today, yesterday or day-before label; any other
        // value falls through to a month/day label.
        int same_day = CommonUtils.getDatesDifferent(AddFoodActivity.getDate(activity), now);
        if (same_day == 0) {
            AddFoodActivity.getTitleBar(activity).setTitle("今天");
        } else if (same_day == 1) {
            AddFoodActivity.getTitleBarSecond(activity).setTitle("昨天");
        } else if (same_day == 2) {
            AddFoodActivity.getTitleBarThird(activity).setTitle("前天");
        } else {
            // Date.getMonth is zero-based, so 1 is added: a date in March gives getMonth 2 and
            // shows 3月 followed by the day of the month.
            AddFoodActivity.getTitleBarFourth(activity).setTitle(AddFoodActivity.getDate(activity).getMonth() + 1 + "月" + AddFoodActivity.getDate(activity).getDate() + "日");
        }
    }

    @Override
    public void onDateOver(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date) {
        activity.toast(R.string.msg_error_connot_select_future);
    }
}
