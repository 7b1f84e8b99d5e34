/*
 * Dismisses the inner update dialog, then asks the AppUpdateInstance singleton, obtained with the
 * application context, to show its update dialog. Unlike the confirm dialog's update path, this
 * one sets no Wi-Fi restriction.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.service.AppUpdateInstance;
import com.garbera.mq.widget.dialog.MqUpdateDialog;

public class UpdateDialogUpdateListener implements View.OnClickListener
{
    final MqUpdateDialog dialog;

    public UpdateDialogUpdateListener(final MqUpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        MqUpdateDialog.getDialog(this.dialog).dismiss();
        AppUpdateInstance.getInstance(this.dialog.getApplicationContext()).showUpdateDialog();
    }
}
