/*
 * Handles a choice in the bottom dialog shown when leaving the send screen. Choice 0 closes the
 * dialog and finishes the screen; any other choice does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;

public class SendDynamicExitDialogListener implements DialogInterface.OnClickListener {
    final SendDynamicActivity activity;
    public SendDynamicExitDialogListener(SendDynamicActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which== 0){
            SendDynamicActivity.getBottomSelectDialog(activity).dismiss();
            // When getEntryType() is not 0, the share flow is cancelled and its dialog closed
            // before finishing.
            if (SendDynamicActivity.getEntryType()!= 0&&SendDynamicActivity.getShareCallBack()!=null){
                SendDynamicActivity.getShareCallBack().onCancel();
                MqBottomShareDialog.finishShareDialog();
            }
            // The screen finishes in either entry mode; only the share case notifies its callback
            // first.
            activity.finish();
        }
    }
}
