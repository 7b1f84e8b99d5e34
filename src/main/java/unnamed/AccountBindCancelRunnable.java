/*
 * Runs on the UI thread when the user cancels third-party authorization during binding. It closes
 * the loading dialog if that dialog is showing and shows a short bind-failed toast.
 */
package unnamed;

import android.widget.Toast;

import com.garbera.mq.view.activity.me.AccountManagerActivity;
import com.garbera.mq.widget.toast.MqToast;

class AccountBindCancelRunnable implements Runnable {
    final AccountManagerThirdAuthCallBack owner;

    AccountBindCancelRunnable(AccountManagerThirdAuthCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AccountManagerActivity.getLoadingDialog(owner.activity).isShowing())
            AccountManagerActivity.getLoadingDialog(owner.activity).dismiss();
        MqToast.makeText(
                AccountManagerActivity.getActivity(owner.activity),
                "绑定失败", Toast.LENGTH_SHORT).show();
    }
}
