/*
 * Moves the time wheels to the current time. The supplied calendar is reset to the system clock,
 * its hour of day and minute become the dialog's selection, and reloadWheels redraws the wheels
 * from those values.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqTimeWheelDialog;

import java.util.Calendar;

public class TimeWheelDialogNowListener implements View.OnClickListener
{
    final MqTimeWheelDialog dialog;
    final Calendar calendar;

    public TimeWheelDialogNowListener(final MqTimeWheelDialog dialog, final Calendar calendar)
    {
        this.dialog = dialog;
        this.calendar = calendar;
    }

    @Override
    public void onClick(final View v)
    {
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        MqTimeWheelDialog.setHour(this.dialog, this.calendar.get(Calendar.HOUR_OF_DAY));
        MqTimeWheelDialog.setMinute(this.dialog, this.calendar.get(Calendar.MINUTE));
        MqTimeWheelDialog.reloadWheels(this.dialog);
    }
}
