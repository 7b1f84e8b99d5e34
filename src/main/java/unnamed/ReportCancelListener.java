/*
 * Backs out of the report confirmation by dismissing the confirm dialog and reopening the reason
 * list, so another reason can be picked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.dialog.ReportDialog;

public class ReportCancelListener implements View.OnClickListener {
    final ReportDialog dialog;

    public ReportCancelListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ReportDialog.getConfirmDialog(dialog).dismiss();
        ReportDialog.getReasonDialog(dialog).show();
    }
}
