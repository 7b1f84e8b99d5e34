/*
 * Callback for the login request. Failure restores the login button's "登录" label and calls
 * showLoadEnd, then toasts any message; success sets result code 5 and closes the login screen.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class LoginCallback implements ILocalCallback {

    final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        onLoginSucceed((User) result);
    }

    @Override
    public void onFail(String message) {
        LoginActivity.getLoginButton(activity).setText("登录");
        LoginActivity.getLoginButton(activity).showLoadEnd();
        // Null or empty messages are skipped, so no blank toast appears.
        if (!StringUtil.isNullOrEmpty(message)) {
            activity.toast(message);
        }
    }

    public void onLoginSucceed(User result) {
        activity.setResult(5);
        activity.finish();
    }
}
