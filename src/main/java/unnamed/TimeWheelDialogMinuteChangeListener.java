/*
 * Tracks the minute wheel. The new index is stored and taken as the minute unchanged, so index 45
 * means minute 45; no other wheel is refreshed.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.MqTimeWheelDialog;

public class TimeWheelDialogMinuteChangeListener implements OnWheelChangedListener
{
    final MqTimeWheelDialog dialog;

    public TimeWheelDialogMinuteChangeListener(final MqTimeWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(final AbstractWheel wheel, final int oldValue, final int newValue)
    {
        MqTimeWheelDialog.setMinuteIndex(this.dialog, newValue);
        MqTimeWheelDialog.setMinute(this.dialog, MqTimeWheelDialog.getMinuteIndex(this.dialog));
    }
}
