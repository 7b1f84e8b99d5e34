/*
 * Runnable posted by ShareSendCallbackB.onCancel. It shows a short toast with a fixed text on the
 * activity of the callback's target.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.widget.toast.MqToast;

class ShareCancelToastTaskB implements Runnable {
    final ShareSendCallbackB callback;

    ShareCancelToastTaskB(ShareSendCallbackB callback) {
        this.callback = callback;
    }

    public void run() {
        MqToast.makeText(this.callback.target.activity, "(￣3￣)不分享就不分享",Toast.LENGTH_SHORT).show();
    }
}
