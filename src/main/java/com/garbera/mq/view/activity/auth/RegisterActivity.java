/*
 * Collects account, password and nickname, checks them locally and submits a registration request.
 * onCreate wires two RegisterActionListener instances told apart by an integer code, 0 for the
 * close icon and 1 for the register button, plus three input watchers and a touch listener. Those
 * classes reach back into the activity through the static submitRegister and input getters.
 * attemptRegister either reports the first failing field as a toast or builds a JSON body and
 * passes it to AuthNet together with registerCallBack, which handles the reply. onResume and
 * onPause report page start and end to MobclickAgent.
 */
package com.garbera.mq.view.activity.auth;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.RegisterActionListener;
import unnamed.RegisterCallBack;
import unnamed.RegisterInputWatcher;
import unnamed.RegisterTouchListener;

public class RegisterActivity extends BaseActivity {


    private EditText accountInput;
    private EditText passwordInput;
    private EditText nicknameInput;

    private Validator validator = new Validator();

    private AuthNet authNet = AuthNet.getInstance();
    private CallBack registerCallBack = new RegisterCallBack(this);

    /**
     * Static entry point that lets code outside the class run the private attemptRegister.
     */
    public static void submitRegister(RegisterActivity activity) {
        activity.attemptRegister();
    }

    public static EditText getAccountInput(RegisterActivity activity) {
        return activity.accountInput;
    }

    public static EditText getNicknameInput(RegisterActivity activity) {
        return activity.nicknameInput;
    }

    public static EditText getPasswordInput(RegisterActivity activity) {
        return activity.passwordInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);


        accountInput = (EditText) findViewById(R.id.acount_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        nicknameInput = (EditText) findViewById(R.id.nickname_input);

        findViewById(R.id.close_icon_button).setOnClickListener(new RegisterActionListener(this, 0));
        findViewById(R.id.register_button).setOnClickListener(new RegisterActionListener(this, 1));

        accountInput.addTextChangedListener(new RegisterInputWatcher(this, null));
        passwordInput.addTextChangedListener(new RegisterInputWatcher(this, null));
        nicknameInput.addTextChangedListener(new RegisterInputWatcher(this, null));

        findViewById(R.id.register_button).setOnTouchListener(new RegisterTouchListener(this, null));
    }


    private void attemptRegister() {
        // All three checks run first, but only the first failure in the order account, password,
        // nickname is shown; for example, a bad email with a short password shows only the
        // wrong-email toast.
        Boolean isAccountValid = Validator.isValidEmail(accountInput.getText().toString());
        Boolean isPasswordValid = Validator.isValidPassword(passwordInput.getText().toString());
        Boolean isNicknameValid = Validator.isValidNickname(nicknameInput.getText().toString());

        if (!isAccountValid) {
            UIUtils.showToast(getBaseContext(), getString(R.string.wrong_email));
        } else if (!isPasswordValid) {
            UIUtils.showToast(getBaseContext(), getString(R.string.password_too_short));
        } else if (!isNicknameValid) {
            UIUtils.showToast(getBaseContext(), getString(R.string.nickname_too_short));
        } else {
            JsonObject data = new JsonObject();
            // client_id comes from the "uuid" preference and is sent as an empty string when that
            // preference has not been stored.
            data.addProperty("client_id", PrefManager.getInstance().get().getString("uuid", ""));
            data.addProperty("account", accountInput.getText().toString());
            data.addProperty("password", passwordInput.getText().toString());
            data.addProperty("nickname", nicknameInput.getText().toString());

            // The reply is handled by registerCallBack, which was created at field initialization
            // with this activity.
            authNet.register(data, registerCallBack);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used here and in onPause, so the start and end calls match up.
        MobclickAgent.onPageStart("RegisterActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterActivity");
        MobclickAgent.onPause(this);
    }


}
