/*
 * Builds an "HH:mm" string from the dialog's stored hour and minute, passes it to the refresh
 * listener when one is set, and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.WheelTimeDialog;

public class WheelTimeConfirmListener implements View.OnClickListener {
    final WheelTimeDialog dialog;

    public WheelTimeConfirmListener(WheelTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String value = "";
        // Values below 10 get a leading zero, so hour 7 and minute 5 become "07:05". Values of 10
        // and above are used as they are.
        if (WheelTimeDialog.getHour(dialog) < 10) {
            value += "0" + WheelTimeDialog.getHour(dialog);
        } else {
            value += WheelTimeDialog.getHour(dialog);
        }
        value += ":";
        if (WheelTimeDialog.getMinute(dialog) < 10) {
            value += "0" + WheelTimeDialog.getMinute(dialog);
        } else {
            value += WheelTimeDialog.getMinute(dialog);
        }
        if (WheelTimeDialog.getRefreshTimeListener(dialog) != null) {
            WheelTimeDialog.getRefreshTimeListener(dialog).refreshTime(value);
        }
        dialog.dismiss();
    }
}
