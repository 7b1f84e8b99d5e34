/*
 * Reports a share's result with toasts shown on the task's activity. Success and cancel close the
 * bottom share dialog and show fixed messages. Failure shows the message it receives and leaves
 * the dialog open.
 */
package unnamed;

import android.widget.Toast;

import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;
import com.garbera.mq.widget.toast.MqToast;

class ShareSendCallBack implements ShareManager.ISendCallBack {
    final AnalyseShareBitmapTask task;
    
    ShareSendCallBack(AnalyseShareBitmapTask task){
    	this.task = task;
    }
    
    @Override
    public void onSuccess(int type) {
        MqBottomShareDialog.finishShareDialog();
        MqToast.makeText(task.activity, "分享成功\\(≧▽≦)/", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFaild(String msg) {
        // The toast text is the failure message as received.
        MqToast.makeText(task.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        MqBottomShareDialog.finishShareDialog();
        MqToast.makeText(task.activity, "(￣3￣)不分享就不分享", Toast.LENGTH_SHORT).show();
    }
}
