/*
 * Handles a pick from the report reason list. With a network connection, indexes 0 to 4 each close
 * the list, store a fixed reason text in the report dialog, and show the confirm dialog with that
 * reason in its message; confirming then sends the stored reason. Without a network connection,
 * the list closes and a network error toast appears.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.widget.dialog.ReportDialog;
import com.garbera.mq.widget.toast.MqToast;

public class ReportReasonListener implements DialogInterface.OnClickListener {
    final ReportDialog dialog;
    final Context context;

    public ReportReasonListener(ReportDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The network is checked when the reason is picked, so nothing is stored or confirmed
        // while offline.
        if (NetUtils.isNetWork(context)) {
            switch (which) {
                // The parameter dialog is the list that was clicked. this.dialog is the report
                // dialog that holds the reason and the confirm dialog.
                case 0:
                    dialog.dismiss();
                    // ReportSubmitListener sends this stored text, so it has to match the reason
                    // shown in the message.
                    ReportDialog.setReason(this.dialog, "垃圾广告");
                    ReportDialog.getConfirmDialog(this.dialog).setMessage("举报原因:垃圾广告");
                    ReportDialog.getConfirmDialog(this.dialog).show();
                    break;
                case 1:
                    dialog.dismiss();
                    ReportDialog.setReason(this.dialog, "淫秽色情");
                    ReportDialog.getConfirmDialog(this.dialog).setMessage("举报原因:淫秽色情");
                    ReportDialog.getConfirmDialog(this.dialog).show();
                    break;
                case 2:
                    dialog.dismiss();
                    ReportDialog.setReason(this.dialog, "人身攻击");
                    ReportDialog.getConfirmDialog(this.dialog).setMessage("举报原因:人身攻击");
                    ReportDialog.getConfirmDialog(this.dialog).show();
                    break;
                case 3:
                    dialog.dismiss();
                    ReportDialog.setReason(this.dialog, "虚假信息");
                    ReportDialog.getConfirmDialog(this.dialog).setMessage("举报原因:虚假信息");
                    ReportDialog.getConfirmDialog(this.dialog).show();
                    break;
                case 4:
                    dialog.dismiss();
                    ReportDialog.setReason(this.dialog, "反动违法");
                    ReportDialog.getConfirmDialog(this.dialog).setMessage("举报原因:反动违法");
                    ReportDialog.getConfirmDialog(this.dialog).show();
                    break;
                // An index outside 0 to 4 only closes the list and leaves any earlier reason
                // unchanged.
                default:
                    dialog.dismiss();
                    break;
            }
        } else {
            // Offline, the list closes without storing a reason.
            dialog.dismiss();
            MqToast.makeText(context, R.string.network_error_please_check, Toast.LENGTH_SHORT).show();
        }
    }
}
