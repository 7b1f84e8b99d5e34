/*
 * Second step of a password reset: the user enters a code and a new password and can ask for the
 * code to be resent to the email passed in the launching Intent. onCreate wires
 * VerifyPwActionListener with codes 0 for close, 1 for reset and 2 for resend, then starts a
 * countdown timer of 60 seconds that ticks each second. submitReset checks the input locally and
 * calls AuthNet.reset, while requestResend reuses AuthNet.forget with the stored email. Helper
 * classes reach the private methods and views through the static trigger and getter methods, and
 * onDestroy cancels the timer.
 */
package com.garbera.mq.view.activity.auth;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.CaptchaCountDownTimer;
import unnamed.SendCodeCallBack;
import unnamed.VerifyPwActionListener;
import unnamed.VerifyPwCallBack;

public class VerifyPwActivity extends BaseActivity {

    private EditText codeInput;
    private EditText passwordInput;
    private Button resendButton;

    private AuthNet authNet = AuthNet.getInstance();
    private String email;
    private CaptchaCountDownTimer countDownTimer;

    private CallBack resetCallBack = new VerifyPwCallBack(this);
    private CallBack resendCallBack = new SendCodeCallBack(this);

    public static void triggerSubmitReset(VerifyPwActivity activity) {
        activity.submitReset();
    }

    public static void triggerResend(VerifyPwActivity activity) {
        activity.requestResend();
    }

    public static void triggerShowKeyboard(VerifyPwActivity activity) {
        activity.showKeyboard();
    }

    public static CaptchaCountDownTimer getCountDownTimer(VerifyPwActivity activity) {
        return activity.countDownTimer;
    }

    public static Button getResendButton(VerifyPwActivity activity) {
        return activity.resendButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);

        codeInput = (EditText) findViewById(R.id.code_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        // getExtras returns null when the Intent has no extras, so the launcher must supply extras
        // or this line throws; a missing "email" key alone leaves email null.
        email = getIntent().getExtras().getString("email");
        resendButton = (Button) findViewById(R.id.resend_button);

        findViewById(R.id.close_icon_button).setOnClickListener(new VerifyPwActionListener(this, 0));
        findViewById(R.id.reset_button).setOnClickListener(new VerifyPwActionListener(this, 1));
        findViewById(R.id.resend_button).setOnClickListener(new VerifyPwActionListener(this, 2));

        resendButton.setBackgroundResource(R.drawable.mqstyle_btn);
        // 1000 * 60 gives 60000 ms in total with 1000 ms ticks, so about 60 ticks, and the
        // countdown starts as soon as the screen is created.
        countDownTimer = new CaptchaCountDownTimer(this, 1000 * 60, 1000);
        countDownTimer.start();
    }



    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // This toggles rather than only showing, so calling it while the keyboard is already up
        // hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void submitReset() {
        // The code is checked before the password, and only the first failure is shown as a toast.
        Boolean isCodeValid = Validator.isValidCode(codeInput.getText().toString());
        Boolean isPasswordValid = Validator.isValidPassword(passwordInput.getText().toString());
        if (!isCodeValid) {
            UIUtils.showToast(getBaseContext(), getString(R.string.wrong_code));
        } else if (!isPasswordValid) {
            UIUtils.showToast(getBaseContext(), getString(R.string.password_too_short));
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("code", codeInput.getText().toString());
            // The body holds only the code and the new password, with no account.
            data.addProperty("password", passwordInput.getText().toString());

            authNet.reset(data, resetCallBack);
        }
    }

    private void requestResend() {
        JsonObject data = new JsonObject();
        // The same forget request as in RetrievePwActivity is sent, but the reply goes to
        // resendCallBack; email is null here if the extra was missing.
        data.addProperty("account", email);
        authNet.forget(data, resendCallBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VerifyPwActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VerifyPwActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so it stops ticking once the activity is
        // gone; the null check covers an onCreate that stopped before the timer was created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
