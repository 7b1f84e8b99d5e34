/*
 * Turns share results into toasts using the B task classes. Each result wraps a matching Runnable
 * and posts it with runOnUiThread on the target's activity. The toast is then made on the UI
 * thread, whatever thread reports the result.
 */
package unnamed;

import com.garbera.mq.manager.share.ShareManager;

class ShareSendCallbackB implements ShareManager.ISendCallBack {
    final TipsDetailClickListener target;

    ShareSendCallbackB(TipsDetailClickListener target) {
        this.target = target;
    }

    public void onSuccess(int code) {
        this.target.activity.runOnUiThread(new ShareSuccessToastTaskB(this));
    }

    public void onFaild(String message) {
        this.target.activity.runOnUiThread(new ShareFailToastTaskB(this, message));
    }

    public void onCancel() {
        this.target.activity.runOnUiThread(new ShareCancelToastTaskB(this));
    }
}
