/*
 * Enables the login button only while both the password and account fields hold non-empty text,
 * checking on every text change; the other two watcher hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garbera.mq.view.activity.auth.LoginActivity;

public class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity;

    private LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    public LoginInputWatcher(LoginActivity activity, LoginSuccessCallback callback) {
        this(activity);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, deleting the last password character disables the button even when the
        // account is filled.
        if (!LoginActivity.getPasswordGroup(activity).getText().equals("")
                && !LoginActivity.getAccountGroup(activity).getText().equals("")) {
            LoginActivity.getLoginButton(activity).setEnabled(true);
        } else {
            LoginActivity.getLoginButton(activity).setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
