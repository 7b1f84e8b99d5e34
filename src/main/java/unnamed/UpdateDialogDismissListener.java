/*
 * Closes the dialog returned by MqUpdateDialog.getDialog; it does not call finish on the
 * MqUpdateDialog itself.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.MqUpdateDialog;

public class UpdateDialogDismissListener implements View.OnClickListener
{
    final MqUpdateDialog dialog;

    public UpdateDialogDismissListener(final MqUpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        MqUpdateDialog.getDialog(this.dialog).dismiss();
    }
}
