/*
 * Copies the minute wheel's new index into the dialog's minute on each change. The confirm click
 * formats that stored value, so the index itself is used as the minute.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.WheelTimeDialog;

public class WheelTimeMinuteListener implements OnWheelChangedListener {
    final WheelTimeDialog dialog;

    public WheelTimeMinuteListener(WheelTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        WheelTimeDialog.setMinute(dialog, newValue);
    }
}
