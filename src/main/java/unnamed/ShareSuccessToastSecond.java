/*
 * Shows the same success toast as ShareSuccessToast, but is posted by
 * TipsShareResultCallBackSecond and reaches the activity through that callback.
 */
package unnamed;

import android.widget.Toast;

import com.garbera.mq.widget.toast.MqToast;

class ShareSuccessToastSecond implements Runnable {
	final TipsShareResultCallBackSecond owner;

	ShareSuccessToastSecond(TipsShareResultCallBackSecond c) {
		owner = c;
	}

	public void run() {
		MqToast.makeText(owner.owner.activity, "分享成功\\(≧▽≦)/",
				Toast.LENGTH_SHORT).show();
	}
}
