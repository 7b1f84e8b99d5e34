/*
 * Reports a failed third-party authorization on the UI thread. It closes the loading dialog if
 * that dialog is showing, then shows the message from the error callback as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.me.AccountManagerActivity;
import com.garbera.mq.widget.toast.MqToast;

class AccountBindErrorRunnable implements Runnable {
    final AccountManagerThirdAuthCallBack owner;
    final String message;
    AccountBindErrorRunnable(AccountManagerThirdAuthCallBack owner, String act) {
        this.owner = owner;
        this.message = act;
    }

    @Override
    public void run() {
        if (AccountManagerActivity.getLoadingDialog(owner.activity).isShowing())
            AccountManagerActivity.getLoadingDialog(owner.activity).dismiss();
        // A null or empty message falls back to the app's generic error string.
        if (!StringUtil.isNullOrEmpty(message))
            MqToast.makeText(owner.activity, message, Toast.LENGTH_SHORT)
                    .show();
        else
            MqToast.makeText(owner.activity, owner.activity.getString(R.string.error),
                    Toast.LENGTH_SHORT).show();
    }
}
