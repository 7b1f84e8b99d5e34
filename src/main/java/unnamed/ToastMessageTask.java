/*
 * Runnable that shows the message it was given as a short toast on the activity reached through
 * host.owner.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.widget.toast.MqToast;

class ToastMessageTask implements Runnable {
    final TipsShareResultCallBackSecond host;
    final String message;

    ToastMessageTask(TipsShareResultCallBackSecond host, String message) {
        this.host = host;
        this.message = message;
    }

    public void run() {
        MqToast.makeText(host.owner.activity, message, Toast.LENGTH_SHORT).show();
    }
}
