/*
 * Commits the date wheels. The selected year, month and day are written into the dialog's selected
 * Calendar, its millisecond time is stored back on the dialog, the optional callback receives that
 * time, and the dialog closes.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqDateWheelDialog;

import java.util.Calendar;

public class DateWheelDialogConfirmListener implements View.OnClickListener
{
    final MqDateWheelDialog dialog;

    public DateWheelDialogConfirmListener(final MqDateWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        MqDateWheelDialog.getSelectedCalendar(this.dialog).set(Calendar.YEAR, MqDateWheelDialog.getSelectedYear(this.dialog));
        // selectedMonth is used as a zero-based Calendar.MONTH value, so 0 means January.
        MqDateWheelDialog.getSelectedCalendar(this.dialog).set(Calendar.MONTH, MqDateWheelDialog.getSelectedMonth(this.dialog));
        MqDateWheelDialog.getSelectedCalendar(this.dialog).set(Calendar.DATE, MqDateWheelDialog.getSelectedDay(this.dialog));
        // Only the date fields change; the time-of-day fields keep whatever the calendar already
        // held.
        MqDateWheelDialog.setSelectedTime(this.dialog, MqDateWheelDialog.getSelectedCalendar(this.dialog).getTimeInMillis());
        if (MqDateWheelDialog.getCallBack(this.dialog) != null)
            MqDateWheelDialog.getCallBack(this.dialog).refreshTimeView(MqDateWheelDialog.getSelectedTime(this.dialog));
        this.dialog.dismiss();
    }
}
