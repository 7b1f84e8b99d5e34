/*
 * Report flow built from two dialogs rather than being one: show opens a bottom list of five fixed
 * reasons, and a confirm MqDialog with cancel and submit buttons waits to be shown. Listener
 * classes outside this one store the chosen reason and reach the confirm dialog and context
 * through the static accessors.
 */
package com.garbera.mq.widget.dialog;

import android.content.Context;

import com.garbera.mq.data.net.base.CallBack;

import unnamed.ReportCallBack;
import unnamed.ReportCancelListener;
import unnamed.ReportReasonListener;
import unnamed.ReportSubmitListener;

public class ReportDialog {
    private MqDialog confirmDialog;
    private String reason;

    private BottomSelectDialog reasonDialog;
    private Context context;

    public ReportDialog(final Context context, final String reportId, final int reportType){
        this.context = context;

        // The trailing comma adds no element; the array has five entries.
        String[] strs = new String[]{"垃圾广告", "淫秽色情", "人身攻击", "虚假信息", "反动违法",};
        reasonDialog = new BottomSelectDialog(context, strs, new ReportReasonListener(ReportDialog.this, context));
        reasonDialog.setFirstItemRed(false);
        reasonDialog.setTitle("请选择举报原因");

        // Only the submit listener receives the report id and type.
        confirmDialog = new MqDialog(context, new ReportCancelListener(ReportDialog.this), new ReportSubmitListener(ReportDialog.this, reportId, reportType));
        confirmDialog.setTitle("确定举报？");
        confirmDialog.setLeftButtonText("取消");
        confirmDialog.setRightButtonText("确定");
    }

    public void show(){
        reasonDialog.show();
    }

    /**
     * One network callback per instance, built around this object.
     */
    public CallBack callBack = new ReportCallBack(ReportDialog.this);

    public static MqDialog getConfirmDialog(ReportDialog dialog) {
        return dialog.confirmDialog;
    }

    public static String setReason(ReportDialog dialog, String reason) {
        dialog.reason = reason;
        return reason;
    }

    public static BottomSelectDialog getReasonDialog(ReportDialog dialog) {
        return dialog.reasonDialog;
    }

    public static String getReason(ReportDialog dialog) {
        return dialog.reason;
    }

    public static Context getContext(ReportDialog dialog) {
        return dialog.context;
    }
}
