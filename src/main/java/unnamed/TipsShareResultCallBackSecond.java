/*
 * Result callback for share action 22. Cancel, failure and success each post a toast Runnable
 * through runOnUiThread; failure passes its message on.
 */
package unnamed;

import com.garbera.mq.manager.share.ShareManager;

class TipsShareResultCallBackSecond implements
		ShareManager.ISendCallBack {
	final TipsDetailClickListener owner;

	TipsShareResultCallBackSecond(TipsDetailClickListener c) {
		owner = c;
	}

	public void onCancel() {
		owner.activity.runOnUiThread(new NoShareToastTask(this));
	}

	public void onFaild(String msg) {
		owner.activity.runOnUiThread(new ToastMessageTask(this, msg));
	}

	public void onSuccess(int msgId) {
		owner.activity.runOnUiThread(new ShareSuccessToastSecond(this));
	}
}
