/*
 * Cancel listener for the date wheel dialog: it closes the dialog without touching the selected
 * date or calling the callback.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqDateWheelDialog;

public class DateWheelDialogDismissListener implements View.OnClickListener
{
    final MqDateWheelDialog dialog;

    public DateWheelDialogDismissListener(final MqDateWheelDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
