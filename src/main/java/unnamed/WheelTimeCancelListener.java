/*
 * Closes the time dialog without reporting a time, and leaves the stored hour and minute as they
 * are.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.WheelTimeDialog;

public class WheelTimeCancelListener implements View.OnClickListener {
    final WheelTimeDialog dialog;

    public WheelTimeCancelListener(WheelTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
