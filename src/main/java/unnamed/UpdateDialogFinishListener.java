/*
 * Finishes the MqUpdateDialog held in the field when the dialog this listener watches is
 * dismissed. The DialogInterface argument, which shadows the field name, is unused.
 */
package unnamed;

import android.content.DialogInterface;

import com.garbera.mq.widget.dialog.MqUpdateDialog;

public class UpdateDialogFinishListener implements DialogInterface.OnDismissListener
{
    final MqUpdateDialog dialog;

    public UpdateDialogFinishListener(final MqUpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        this.dialog.finish();
    }
}
