/*
 * Callback for password recovery started from the login screen. On success it casts the result to
 * String and writes it into the login screen's account field; on failure it toasts the message.
 */
package unnamed;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.base.ILocalCallback;

class RetrievePwCallback implements ILocalCallback {

    final LoginActionClickListener owner;

    RetrievePwCallback(LoginActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(Object result) {
        showAccountText((String) result);
    }

    @Override
    public void onFail(String message) {
        UIUtils.showToast(owner.activity, message);
    }

    public void showAccountText(String result) {
        LoginActivity.getAccountGroup(owner.activity).setText(result);
    }
}
