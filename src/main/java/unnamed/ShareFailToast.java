/*
 * Runnable that TipsShareResultCallBack.onFaild posts to the UI thread; it shows the given failure
 * text unchanged as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.garbera.mq.widget.toast.MqToast;

class ShareFailToast implements Runnable {
	final TipsShareResultCallBack owner;
	final String msg;

	ShareFailToast(TipsShareResultCallBack c, final String s) {
		owner = c;
		msg = s;
	}

	public void run() {
		MqToast.makeText(owner.owner.activity, msg, Toast.LENGTH_SHORT).show();
	}
}
