/*
 * Lets the user request a password reset by entering an email address or phone number.
 * enterActivity stores the caller's callback in a static field and then starts the screen.
 * initViews attaches RetrievePwActionListener with code 1 to the submit button and code 2 to the
 * clear button, and adds a text watcher. submitAccount checks the input and, when it is an email
 * or a phone number, shows loading on the button and sends it through AuthNet.forget, with
 * RetrievePwCallBack handling the reply. Static getters expose the account and views to those
 * helper classes.
 */
package com.garbera.mq.view.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.widget.MqButton;

import unnamed.RetrievePwActionListener;
import unnamed.RetrievePwCallBack;
import unnamed.RetrievePwTextWatcher;

public class RetrievePwActivity extends BaseActivityR {

    private EditText accountInput;

    private MqButton submitButton;
    private ImageView clearButton;

    /**
     * Holds the text from the latest submit attempt, read back through getAccount; it is set even
     * when the check fails.
     */
    private String account;

    TextWatcher accountWatcher = new RetrievePwTextWatcher(this);

    /**
     * Static, so it keeps the last callback passed to enterActivity until the next call replaces
     * it.
     */
    public static ILocalCallback<String> resetCallback;

    private AuthNet authNet = AuthNet.getInstance();
    private CallBack forgetCallBack = new RetrievePwCallBack(this);

    public static void triggerSubmit(RetrievePwActivity activity) {
        activity.submitAccount();
    }

    public static String getAccount(RetrievePwActivity activity) {
        return activity.account;
    }

    public static EditText getAccountInput(RetrievePwActivity activity) {
        return activity.accountInput;
    }

    public static MqButton getSubmitButton(RetrievePwActivity activity) {
        return activity.submitButton;
    }

    public static void enterActivity(Context context, ILocalCallback<String> callback) {
        Intent intent = new Intent(context, RetrievePwActivity.class);
        resetCallback = callback;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        mTitleBar.setTitle("找回密码");
        accountInput = (EditText) findViewById(R.id.account_input);
        submitButton = (MqButton) findViewById(R.id.submit_button);
        clearButton = (ImageView) findViewById(R.id.clear_button);

        submitButton.setOnClickListener(new RetrievePwActionListener(this, 1));
        clearButton.setOnClickListener(new RetrievePwActionListener(this, 2));

        accountInput.addTextChangedListener(accountWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    private void submitAccount() {
        // The JSON body reads the input text again, so at this point it holds the same string as
        // this field.
        account = accountInput.getText().toString();
        JsonObject data = new JsonObject();
        data.addProperty("account", accountInput.getText().toString());

        // Either format is accepted; loading is shown only on the valid path, so invalid input
        // just shows a toast and leaves the button unchanged.
        if (Validator.isValidEmail(account) || Validator.isPhone(account)) {
            submitButton.showLoading();
            authNet.forget(data, forgetCallBack);
        } else {
            toast("输入格式有误");
        }
    }
}
