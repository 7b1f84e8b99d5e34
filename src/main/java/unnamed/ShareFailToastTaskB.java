/*
 * Runnable posted by ShareSendCallbackB.onFaild. It shows the failure message it was given as a
 * short toast on the target's activity.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.widget.toast.MqToast;

class ShareFailToastTaskB implements Runnable {
    final ShareSendCallbackB callback;
    final String message;

    ShareFailToastTaskB(ShareSendCallbackB callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    public void run() {
        MqToast.makeText(this.callback.target.activity, message, Toast.LENGTH_SHORT).show();
    }
}
