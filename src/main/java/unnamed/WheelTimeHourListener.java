/*
 * Copies the hour wheel's new index into the dialog's hour on each change. The confirm click
 * formats that stored value, so the index itself is used as the hour.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

import com.garbera.mq.widget.dialog.WheelTimeDialog;

public class WheelTimeHourListener implements OnWheelChangedListener {
    final WheelTimeDialog dialog;

    public WheelTimeHourListener(WheelTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        WheelTimeDialog.setHour(dialog, newValue);
    }
}
