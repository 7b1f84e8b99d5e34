/*
 * Commits the time wheels. The chosen hour and minute are set on the supplied calendar, its
 * millisecond value is stored on the dialog and passed to the callback if one is registered, and
 * the dialog closes.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqTimeWheelDialog;

import java.util.Calendar;

public class TimeWheelDialogConfirmListener implements View.OnClickListener
{
    final MqTimeWheelDialog dialog;
    final Calendar calendar;

    public TimeWheelDialogConfirmListener(final MqTimeWheelDialog dialog, final Calendar calendar)
    {
        this.dialog = dialog;
        this.calendar = calendar;
    }

    @Override
    public void onClick(final View v)
    {
        // Only HOUR_OF_DAY and MINUTE change; the date, seconds and milliseconds keep what the
        // calendar held. For example, hour 9 and minute 30 give 09:30 on that date.
        this.calendar.set(Calendar.HOUR_OF_DAY, MqTimeWheelDialog.getHour(this.dialog));
        this.calendar.set(Calendar.MINUTE, MqTimeWheelDialog.getMinute(this.dialog));
        MqTimeWheelDialog.setTime(this.dialog, this.calendar.getTimeInMillis());
        if (MqTimeWheelDialog.getCallBack(this.dialog) != null)
            MqTimeWheelDialog.getCallBack(this.dialog).refreshTimeView(MqTimeWheelDialog.getTime(this.dialog));
        this.dialog.dismiss();
    }

}
