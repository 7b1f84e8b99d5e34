/*
 * Completes a password login once the local login step reports back. On success it works out the
 * login manner, tells the activity's login callback first, stores the account and then has the
 * activity handle the user. On failure it only passes the message to that callback.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.base.BaseLoginActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class BaseLoginCallback implements ILocalCallback {

    final BaseLoginActivity activity;
    final String account;
    final String password;

    public BaseLoginCallback(BaseLoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSucceed(Object result) {
        // The result must be a User, or the cast throws ClassCastException before any login work
        // runs.
        completeLogin((User) result);
    }

    /**
     * Any "@" in the account makes the manner "mail", otherwise "phone". The outer callback gets a
     * null result, not the user, and it hears of success before the account is stored.
     */
    public void completeLogin(User user) {
        String loginManner = "phone";
        if (account.indexOf("@") >= 0) {
            loginManner = "mail";
        }
        if (BaseLoginActivity.getLoginCallBack(activity) != null) {
            BaseLoginActivity.getLoginCallBack(activity).onSucceed(null);
        }

        activity.AddAccountForInside(loginManner, "", password, user);

        activity.handleLoginBack(user, false);
    }

    @Override
    public void onFail(String msg) {
        if (BaseLoginActivity.getLoginCallBack(activity) != null) {
            BaseLoginActivity.getLoginCallBack(activity).onFail(msg);
        }
    }
}
