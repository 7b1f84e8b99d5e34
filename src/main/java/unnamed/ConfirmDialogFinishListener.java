/*
 * Finishes the MqConfirmDialog held in the field when the dialog this listener watches is
 * dismissed. The DialogInterface argument, which shadows the field name, is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.garbera.mq.widget.dialog.MqConfirmDialog;

public class ConfirmDialogFinishListener implements DialogInterface.OnDismissListener
{
    final MqConfirmDialog dialog;

    public ConfirmDialogFinishListener(final MqConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        this.dialog.finish();
    }
}
