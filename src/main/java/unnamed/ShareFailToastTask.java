/*
 * Runnable posted by ShareSendCallback.onFaild. It shows the failure message it was given as a
 * short toast on the target's activity.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.widget.toast.MqToast;

class ShareFailToastTask implements Runnable {
    final ShareSendCallback callback;
    final String message;
    ShareFailToastTask(ShareSendCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    public void run() {
        MqToast.makeText(callback.target.activity, message, Toast.LENGTH_SHORT).show();
    }
}
