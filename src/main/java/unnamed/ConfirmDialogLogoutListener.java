/*
 * Handles the logout button of the confirm dialog. It broadcasts the action_mq_logout intent
 * through the dialog's context, clears the process-wide MainActivity references and the
 * TopicMemoryLocationDB cache, then dismisses the inner dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.widget.dialog.MqConfirmDialog;

public class ConfirmDialogLogoutListener implements View.OnClickListener
{
    final MqConfirmDialog dialog;

    public ConfirmDialogLogoutListener(final MqConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v)
    {
        final Intent intent = new Intent();
        intent.setAction("action_mq_logout");
        LogUtils.LOGE("ACTION_MQ_LOGOUT", "ACTION_MQ_LOGOUT3");
        // sendBroadcast is asynchronous, so receivers run after this handler returns, when the
        // static state below has already been reset.
        this.dialog.sendBroadcast(intent);
        MainActivity.sMainActivity = null;
        MainActivity.isRequestUpdate = false;
        TopicMemoryLocationDB.clear();
        MqConfirmDialog.getDialog(this.dialog).dismiss();
        MqConfirmDialog.getDialog(this.dialog).dismiss();
    }
}
