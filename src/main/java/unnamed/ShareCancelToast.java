/*
 * Runnable that TipsShareResultCallBack.onCancel posts to the UI thread; it shows the short
 * cancellation toast.
 */
package unnamed;

import android.widget.Toast;

import com.garbera.mq.widget.toast.MqToast;

class ShareCancelToast implements Runnable {
	final TipsShareResultCallBack owner;

	ShareCancelToast(TipsShareResultCallBack c) {
		owner = c;
	}

	public void run() {
		MqToast.makeText(owner.owner.activity, "(￣3￣)不分享就不分享",
				Toast.LENGTH_SHORT).show();
	}
}
