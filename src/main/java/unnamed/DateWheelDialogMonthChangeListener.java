/*
 * Tracks the month wheel, storing its index and the derived month, then rebuilds the day wheel
 * once the new month is in place.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.MqDateWheelDialog;

public class DateWheelDialogMonthChangeListener implements OnWheelChangedListener
{
    final MqDateWheelDialog dialog;

    public DateWheelDialogMonthChangeListener(final MqDateWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(final AbstractWheel wheel, final int oldValue, final int newValue)
    {
        MqDateWheelDialog.setMonthIndex(this.dialog, newValue);
        // The index is offset by the lowest month shown, minus one. For example, minMonth 3 and
        // index 2 give 3 + 2 - 1 = 4, which the confirm listener passes to Calendar.MONTH.
        MqDateWheelDialog.setSelectedMonth(this.dialog, MqDateWheelDialog.getMonthIndex(this.dialog) + MqDateWheelDialog.getMinMonth(this.dialog) - 1);
        this.dialog.updateDayWheel();
    }
}
