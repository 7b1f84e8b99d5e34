/*
 * Tracks the year wheel. The selected year is the wheel index added to the year of the dialog's
 * min calendar, so min year 2010 and index 3 give 2013.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.MqDateWheelDialog;

import java.util.Calendar;

public class DateWheelDialogYearChangeListener implements OnWheelChangedListener
{
    final MqDateWheelDialog dialog;

    public DateWheelDialogYearChangeListener(final MqDateWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(final AbstractWheel wheel, final int oldValue, final int newValue)
    {
        MqDateWheelDialog.setYearIndex(this.dialog, newValue);
        MqDateWheelDialog.setSelectedYear(this.dialog, MqDateWheelDialog.getYearIndex(this.dialog) + MqDateWheelDialog.getMinCalendar(this.dialog).get(Calendar.YEAR));
        // The month and day wheels are refreshed after selectedYear is stored, so both are rebuilt
        // against the new year.
        this.dialog.updateMonthWheel();
        this.dialog.updateDayWheel();
    }
}
