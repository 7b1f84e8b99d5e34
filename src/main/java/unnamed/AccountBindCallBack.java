/*
 * Handles the server's answer to a request that binds a third-party account to the current user.
 * On success it closes the loading dialog and reloads the user. It then records the nickname in
 * the QQ, WeChat or Weibo field chosen by the platform code, saves the user and refreshes the bind
 * display. Errors and other results also close the dialog.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.me.AccountManagerActivity;

public class AccountBindCallBack extends CallBack {
    final AccountManagerActivity activity;
    /**
     * nickName and platform are the values sent in the bind request. platform is the numeric
     * account code (2, 3 or 4), not the short platform name.
     */
    String nickName;
    String platform;

    public AccountBindCallBack(AccountManagerActivity accountManagerActivity,
                               String _nickName, String _platform) {
        this.activity = accountManagerActivity;
        this.nickName = _nickName;
        this.platform = _platform;
    }

    @Override
    public void parseOK(JsonObject json) {
        super.parseOK(json);
        if (AccountManagerActivity.getLoadingDialog(activity).isShowing())
            AccountManagerActivity.getLoadingDialog(activity).dismiss();

        AccountManagerActivity.loadUser(activity);
        // If loadUser leaves no user, nothing is saved, but the bind state is still refreshed and
        // the success toast still shows.
        if (AccountManagerActivity.getUser(activity) != null) {
            // A code other than 2, 3 or 4 changes no field, yet the user is still written back.
            if ("2".equals(platform))// qq
                AccountManagerActivity.getUser(activity).setQq(nickName);
            if ("3".equals(platform))// 微信
                AccountManagerActivity.getUser(activity).setWechat(nickName);
            if ("4".equals(platform))// 微博
                AccountManagerActivity.getUser(activity).setWeibo(nickName);

            UserDB.insertOrUpdate(AccountManagerActivity.getUser(activity));
        }
        AccountManagerActivity.refreshBindState(activity);
        activity.toast("绑定成功");
    }

    @Override
    public void handleError() {
        super.handleError();
        if (AccountManagerActivity.getLoadingDialog(activity).isShowing())
            AccountManagerActivity.getLoadingDialog(activity).dismiss();
    }

    @Override
    public void parseOther(int result, JsonObject json) {
        if (AccountManagerActivity.getLoadingDialog(activity).isShowing())
            AccountManagerActivity.getLoadingDialog(activity).dismiss();
        if (result == 3) {
            // Result 3 opens an explanation dialog. A missing message gives it an empty body, and
            // its single button only closes it.
            String hintString = json.has("message") ? json.get("message")
                    .getAsString() : "";
            AccountManagerActivity.showDialog(activity, "无法绑定呢...", hintString,
                    "", "我知道了", null, new AccountBindDialogListener(this));
        }

        // The base handling runs after the dialog for every result value.
        super.parseOther(result, json);
    }

}
