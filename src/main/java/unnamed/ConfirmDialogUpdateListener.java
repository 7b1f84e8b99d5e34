/*
 * On the update button, dismisses the confirm dialog's inner dialog, restricts Umeng update checks
 * to Wi-Fi, then asks the AppUpdateInstance singleton, built from the application context, to show
 * its update dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.service.AppUpdateInstance;
import com.garbera.mq.widget.dialog.MqConfirmDialog;
import com.umeng.update.UmengUpdateAgent;

public class ConfirmDialogUpdateListener implements View.OnClickListener
{
    final MqConfirmDialog dialog;

    public ConfirmDialogUpdateListener(final MqConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        MqConfirmDialog.getDialog(this.dialog).dismiss();
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        AppUpdateInstance.getInstance(this.dialog.getApplicationContext()).showUpdateDialog();
    }
}
