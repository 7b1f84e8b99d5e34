/*
 * Jumps the date wheels to today. The current date is copied into the dialog's max calendar, and
 * its year, zero-based month and day of month become the selection. initWheelsOf then rebuilds the
 * wheels from those values.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqDateWheelDialog;

import java.util.Calendar;
import java.util.Date;

public class DateWheelDialogTodayListener implements View.OnClickListener
{
    final MqDateWheelDialog dialog;

    public DateWheelDialogTodayListener(final MqDateWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        // This overwrites the dialog's max calendar with the current moment instead of using a
        // separate Calendar.
        MqDateWheelDialog.getMaxCalendar(this.dialog).setTime(new Date());
        MqDateWheelDialog.setSelectedYear(this.dialog, MqDateWheelDialog.getMaxCalendar(this.dialog).get(Calendar.YEAR));
        MqDateWheelDialog.setSelectedMonth(this.dialog, MqDateWheelDialog.getMaxCalendar(this.dialog).get(Calendar.MONTH));
        MqDateWheelDialog.setSelectedDay(this.dialog, MqDateWheelDialog.getMaxCalendar(this.dialog).get(Calendar.DAY_OF_MONTH));
        MqDateWheelDialog.initWheelsOf(this.dialog);
    }
}
