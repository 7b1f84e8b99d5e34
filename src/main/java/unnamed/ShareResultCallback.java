/*
 * Share outcome handler used by both the bottom dialog and the feed path: each outcome shows a
 * toast, and only success also closes the share dialog and finishes the activity.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;
import com.garbera.mq.widget.toast.MqToast;

class ShareResultCallback implements ShareManager.ISendCallBack {

    final ShareBitmapTask shareTask;

    ShareResultCallback(ShareBitmapTask shareTask) {
        this.shareTask = shareTask;
    }

    @Override
    public void onSuccess(int mShareText) {
        MqBottomShareDialog.finishShareDialog();
        MqToast.makeText(shareTask.activity, "分享成功\\(≧▽≦)/", Toast.LENGTH_SHORT).show();
        // The finish waits 200 ms on a Handler bound to the current thread's looper.
        new Handler().postDelayed(new ShareFinishTask(this), 200);
    }

    @Override
    public void onFaild(String desc) {
        MqToast.makeText(shareTask.activity, desc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        MqToast.makeText(shareTask.activity, "取消分享", Toast.LENGTH_SHORT).show();
    }
}
