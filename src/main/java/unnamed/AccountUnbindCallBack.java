/*
 * Handles the server's answer to an unbind request. On success it closes the loading dialog,
 * reloads the user and clears the field for the unbound account code. It then saves the user,
 * refreshes the bind display and shows a toast. Other results and errors only close the dialog,
 * after the base handling runs.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.me.AccountManagerActivity;

public class AccountUnbindCallBack extends CallBack {
    final AccountManagerActivity activity;
    String accountId;

    public AccountUnbindCallBack(
            AccountManagerActivity accountManagerActivity, String _accountId) {
        this.activity = accountManagerActivity;
        this.accountId = _accountId;
    }

    @Override
    public void parseOK(JsonObject json) {
        super.parseOK(json);
        if (AccountManagerActivity.getLoadingDialog(activity).isShowing())
            AccountManagerActivity.getLoadingDialog(activity).dismiss();

        AccountManagerActivity.loadUser(activity);
        // Without a loaded user nothing is saved, though the display refresh and the toast still
        // follow.
        if (AccountManagerActivity.getUser(activity) != null) {
            // Codes 2, 3 and 4 clear QQ, WeChat and Weibo, and code 1 clears mail. Any other code
            // still writes the unchanged user back.
            if ("2".equals(accountId))// qq
                AccountManagerActivity.getUser(activity).setQq(null);
            if ("3".equals(accountId))// 微信
                AccountManagerActivity.getUser(activity).setWechat(null);
            if ("4".equals(accountId))// 微博
                AccountManagerActivity.getUser(activity).setWeibo(null);
            if ("1".equals(accountId))// 邮箱
                AccountManagerActivity.getUser(activity).setMail(null);
            UserDB.insertOrUpdate(AccountManagerActivity.getUser(activity));
        }
        AccountManagerActivity.refreshBindState(activity);
        activity.toast("已解除绑定");
    }

    @Override
    public void parseOther(int result, JsonObject json) {
        super.parseOther(result, json);
        if (AccountManagerActivity.getLoadingDialog(activity).isShowing())
            AccountManagerActivity.getLoadingDialog(activity).dismiss();
    }

    @Override
    public void handleError() {
        super.handleError();
        if (AccountManagerActivity.getLoadingDialog(activity).isShowing())
            AccountManagerActivity.getLoadingDialog(activity).dismiss();
    }
}
