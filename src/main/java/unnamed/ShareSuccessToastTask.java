/*
 * Runnable posted by ShareSendCallback.onSuccess. It shows a short success toast with a fixed text
 * on the target's activity.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.widget.toast.MqToast;

class ShareSuccessToastTask implements Runnable {
    final ShareSendCallback callback;

    ShareSuccessToastTask(ShareSendCallback callback) {
        this.callback = callback;
    }

    public void run() {
        MqToast.makeText(this.callback.target.activity, "分享成功\\(≧▽≦)/", Toast.LENGTH_SHORT).show();
    }
}
