/*
 * Runnable that shows a short toast with a fixed text on the activity reached through host.owner.
 */
package unnamed;

import android.widget.Toast;
import com.garbera.mq.widget.toast.MqToast;

class NoShareToastTask implements Runnable {
    final TipsShareResultCallBackSecond host;

    NoShareToastTask(TipsShareResultCallBackSecond host) {
        this.host = host;
    }

    public void run() {
        MqToast.makeText(host.owner.activity, "(￣3￣)不分享就不分享",Toast.LENGTH_SHORT).show();
    }
}
