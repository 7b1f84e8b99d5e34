/*
 * Keeps the dialog's day state in step with the day wheel. The wheel's new index is stored, and
 * the selected day is that index plus one because Calendar days start at 1, so index 0 gives day
 * 1.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.MqDateWheelDialog;

public class DateWheelDialogDayChangeListener implements OnWheelChangedListener
{
    final MqDateWheelDialog dialog;

    public DateWheelDialogDayChangeListener(final MqDateWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(final AbstractWheel wheel, final int oldValue, final int newValue)
    {
        MqDateWheelDialog.setDayIndex(this.dialog, newValue);
        MqDateWheelDialog.setSelectedDay(this.dialog, MqDateWheelDialog.getDayIndex(this.dialog) + 1);
    }
}
