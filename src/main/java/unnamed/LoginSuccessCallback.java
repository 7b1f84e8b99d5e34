/*
 * Login callback that, on success, sets result code 5 and finishes the login screen, the same
 * outcome as LoginCallback. On failure it does nothing.
 */
package unnamed;

import com.garbera.mq.data.dao.User;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.base.ILocalCallback;

public class LoginSuccessCallback implements ILocalCallback {

    final LoginActivity activity;

    public LoginSuccessCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        onLoginSucceed((User) result);
    }

    @Override
    public void onFail(String message) {
    }

    public void onLoginSucceed(User result) {
        activity.setResult(5);
        activity.finish();
    }
}
