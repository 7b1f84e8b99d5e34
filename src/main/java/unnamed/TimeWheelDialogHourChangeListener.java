/*
 * Tracks the hour wheel. The index is stored and used directly as the hour, so index 14 means hour
 * 14, and the minute wheel is then rebuilt after the hour is stored.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.MqTimeWheelDialog;

public class TimeWheelDialogHourChangeListener implements OnWheelChangedListener
{
    final MqTimeWheelDialog dialog;

    public TimeWheelDialogHourChangeListener(final MqTimeWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(final AbstractWheel wheel, final int oldValue, final int newValue)
    {
        MqTimeWheelDialog.setHourIndex(this.dialog, newValue);
        MqTimeWheelDialog.setHour(this.dialog, MqTimeWheelDialog.getHourIndex(this.dialog));
        this.dialog.updateMinuteWheel();
    }
}
