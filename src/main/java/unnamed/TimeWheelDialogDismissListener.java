/*
 * Cancel listener for the time wheel dialog: it closes the dialog without storing a time or
 * calling the callback.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqTimeWheelDialog;

public class TimeWheelDialogDismissListener implements View.OnClickListener
{
    final MqTimeWheelDialog dialog;

    public TimeWheelDialogDismissListener(final MqTimeWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
