/*
 * Confirms the removal of one linked account. When a network is available, it shows the loading
 * dialog with an unbinding message and sends the unbind request for the account code it was built
 * with. The reply goes to AccountUnbindCallBack.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.view.activity.me.AccountManagerActivity;

public class AccountManagerUnbindClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;
    final String accountId;

    public AccountManagerUnbindClickListener(
            AccountManagerActivity accountManagerActivity, String _accountId) {
        this.activity = accountManagerActivity;
        this.accountId = _accountId;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the network check, so that happens even when an
        // offline unbind is refused.
        activity.dismissDialog();
        // Offline, only a toast appears: no request is sent and no loading dialog is shown.
        if (!NetUtils.isNetWork(activity)) {// 如果网络不可用
            activity.toast(R.string.net_not_work);
            return;
        }
        AccountManagerActivity.getLoadingDialog(activity).setText_content("正在解绑");
        AccountManagerActivity.getLoadingDialog(activity).show();
        UserManager.getInstance().accountUnBind(accountId,
                new AccountUnbindCallBack(activity, accountId));
    }
}
