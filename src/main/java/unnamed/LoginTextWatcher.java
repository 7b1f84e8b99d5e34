/*
 * Recomputes whether the login button is enabled on every text change of a field it watches; the
 * before and after hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garbera.mq.view.activity.auth.LoginActivityNew;

public class LoginTextWatcher implements TextWatcher {

    final LoginActivityNew activity;

    private LoginTextWatcher(LoginActivityNew activity) {
        this.activity = activity;
    }

    public LoginTextWatcher(LoginActivityNew activity, UserLoginCallBack callback) {
        this(activity);
    }

    /**
     * Login is enabled only while both account and password are non-empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read afresh here, so one watcher serves either field and always sees the
        // other's current text.
        LoginActivityNew.getLoginButton(activity).setEnabled(
                !LoginActivityNew.getAccountGroup(activity).getText().equals("")
                        && !LoginActivityNew.getPasswordGroup(activity).getText().equals(""));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
