/*
 * Runnable that TipsShareResultCallBack.onSuccess posts; it shows the success toast on the
 * activity reached through owner.owner.
 */
package unnamed;

import android.widget.Toast;

import com.garbera.mq.widget.toast.MqToast;

class ShareSuccessToast implements Runnable {
	final TipsShareResultCallBack owner;

	ShareSuccessToast(TipsShareResultCallBack c) {
		owner = c;
	}

	public void run() {
		MqToast.makeText(owner.owner.activity, "分享成功\\(≧▽≦)/",
				Toast.LENGTH_SHORT).show();
	}
}
