/*
 * Confirms a report by dismissing the confirm dialog and then sending the target id, the report
 * type and the reason stored by the reason list through TopicNet. The dialog's callback handles
 * the reply.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.widget.dialog.ReportDialog;

public class ReportSubmitListener implements View.OnClickListener {
    final ReportDialog dialog;
    final String targetId;
    final int reportType;

    public ReportSubmitListener(ReportDialog dialog, String targetId, int reportType) {
        this.dialog = dialog;
        this.targetId = targetId;
        this.reportType = reportType;
    }

    @Override
    public void onClick(View v) {
        ReportDialog.getConfirmDialog(dialog).dismiss();
        TopicNet.getInstance().report(targetId, reportType, ReportDialog.getReason(dialog), dialog.callBack);
    }
}
