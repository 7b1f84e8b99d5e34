/*
 * Result callback for share action 21. Each outcome hands a toast Runnable to runOnUiThread, so
 * the toast appears on the UI thread; msgId is unused.
 */
package unnamed;

import com.garbera.mq.manager.share.ShareManager;

class TipsShareResultCallBack implements ShareManager.ISendCallBack {
	final TipsDetailClickListener owner;

	TipsShareResultCallBack(TipsDetailClickListener c) {
		owner = c;
	}

	public void onCancel() {
		owner.activity.runOnUiThread(new ShareCancelToast(this));
	}

	public void onFaild(String msg) {
		owner.activity.runOnUiThread(new ShareFailToast(this, msg));
	}

	public void onSuccess(int msgId) {
		owner.activity.runOnUiThread(new ShareSuccessToast(this));
	}

}
