/*
 * Second step of phone registration, phone binding and password reset. The caller passes the phone
 * number and an openType; onCreate lays out the fields for that mode and starts a 60-second resend
 * countdown. The submit button then sends the captcha with the mode's other fields through AuthNet
 * or UserManager. openType 1 takes the register path, 3 and 4 the bind path, and any other value
 * the reset path, and onClick, initContentView and onBackPressed all branch on it the same way.
 * The public static accessors expose private fields and methods to the listener, handler and
 * callback classes built with this activity.
 */
package com.garbera.mq.view.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.BaseLoginActivity;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.widget.MQEditTextGroup;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.dialog.MqDialog;

import unnamed.CaptchaCountdownHandler;
import unnamed.CaptchaLoginCallback;
import unnamed.CaptchaSetPhoneCallBack;
import unnamed.CaptchaVerifyCallBack;
import unnamed.CaptchaInputWatcher;
import unnamed.CaptchaDialogDismissClickListener;
import unnamed.CaptchaDialogCancelClickListener;
import unnamed.AgreementCheckedChangeListener;
import unnamed.LengthLimitFilter;
import unnamed.CaptchaCountdownRunnable;
import unnamed.PhoneBindCallBack;

/**
 * Description: 输入验证码界面
 */
public class CaptchaConfrimActivity extends BaseLoginActivity implements View.OnClickListener {
    /**
     * Seconds left before resend is allowed; set to 60 by startCountdown and lowered through
     * decrementCountdown.
     */
    private int countdown;
    /**
     * Mode chosen by the caller: 1 register, 3 or 4 bind, anything else reset. It defaults to 1
     * when the extra is absent.
     */
    private int openType;
    private EditText captchaInput;
    private TextView countdownText;
    private TextView hintText;
    private MqButton submitButton;
    private MQEditTextGroup nicknameGroup;
    private MQEditTextGroup passwordGroup;
    private TextView resendButton;
    private boolean loggedIn;
    private String phone;
    private CheckBox agreeCheckBox;
    private LinearLayout policyLayout, hintLayout;
    private MqDialog backDialog;
    private User user; // 从偏好里缓存的用户

    /**
     * Static, so the callback stored by enterActivity before the new activity exists is still
     * there for the new instance. A later enterActivity call replaces it.
     */
    public static ILocalCallback loginCallback;

    /**
     * All three helpers are created during construction, before onCreate, and each receives this
     * activity so it can reach the fields through the static accessors below.
     */
    private Handler handler = new CaptchaCountdownHandler(this);
    CallBack callBack = new CaptchaVerifyCallBack(this);
    TextWatcher textWatcher = new CaptchaInputWatcher(this);

    public static int getCountdown(CaptchaConfrimActivity activity) {
        return activity.countdown;
    }

    public static void dispatchLoginBack(CaptchaConfrimActivity activity, User user, Boolean b) {
        activity.handleLoginBack(user, b);
    }

    public static boolean setLoggedIn(CaptchaConfrimActivity activity, boolean loggedIn) {
        activity.loggedIn = loggedIn;
        return loggedIn;
    }

    // 返回递减前的倒计时值
    public static int decrementCountdown(CaptchaConfrimActivity activity) {
        // Example: with countdown at 1 this returns 1 and leaves the field at 0.
        return activity.countdown--;
    }

    public static TextView getCountdownText(CaptchaConfrimActivity activity) {
        return activity.countdownText;
    }

    public static TextView getResendButton(CaptchaConfrimActivity activity) {
        return activity.resendButton;
    }

    /**
     * Gives outside classes access to the private startCountdown, which resets the value to 60 and
     * starts a new countdown thread.
     */
    public static void restartCountdown(CaptchaConfrimActivity activity) {
        activity.startCountdown();
    }

    public static int getOpenType(CaptchaConfrimActivity activity) {
        return activity.openType;
    }

    public static MQEditTextGroup getPasswordGroup(CaptchaConfrimActivity activity) {
        return activity.passwordGroup;
    }

    public static MQEditTextGroup getNicknameGroup(CaptchaConfrimActivity activity) {
        return activity.nicknameGroup;
    }

    public static EditText getCaptchaInput(CaptchaConfrimActivity activity) {
        return activity.captchaInput;
    }

    public static User getUser(CaptchaConfrimActivity activity) {
        return activity.user;
    }

    public static MqButton getSubmitButton(CaptchaConfrimActivity activity) {
        return activity.submitButton;
    }

    public static MqDialog getBackDialog(CaptchaConfrimActivity activity) {
        return activity.backDialog;
    }

    public static boolean isLoggedIn(CaptchaConfrimActivity activity) {
        return activity.loggedIn;
    }

    public static Handler getHandler(CaptchaConfrimActivity activity) {
        return activity.handler;
    }

    public static String getPhone(CaptchaConfrimActivity activity) {
        return activity.phone;
    }

    public static BaseActivityR getHostActivity(CaptchaConfrimActivity activity) {
        return activity.mActivity;
    }

    /**
     * Stores the callback statically and passes phone and mode as extras. It then finishes the
     * calling activity, so pressing back on the captcha screen does not return to it.
     */
    public static void enterActivity(Activity activity, String phoneNum, ILocalCallback<User> callBack, int openType) {
        Intent intent = new Intent(activity, CaptchaConfrimActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("openType", openType);
        loginCallback = callBack;
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phoneNum");
        openType = getIntent().getIntExtra("openType", 1);
        // Only the bind modes load the cached user, which initContentView uses to decide whether a
        // password is still needed.
        if (openType == 3 || openType == 4) { // 如果是true绑定
            String curUser = prefManager.get().getString("user", "");
            // The lookup runs only when a user id is stored under "user"; otherwise user stays
            // null and the password field stays visible.
            if (!curUser.equals("")) {
                user = UserDB.getById(curUser); // 这地方不确定是否需要异步
            }
        }
        // initContentView must run before startCountdown, which writes to countdownText and
        // resendButton found there; the reverse order would dereference null views.
        initContentView();
        startCountdown();
    }


    private void initContentView() {
        captchaInput = (EditText) findViewById(R.id.captcha_input);
        nicknameGroup = (MQEditTextGroup) findViewById(R.id.nickname_group);
        passwordGroup = (MQEditTextGroup) findViewById(R.id.password_group);
        submitButton = (MqButton) findViewById(R.id.submit_button);
        countdownText = (TextView) findViewById(R.id.captcha_countdown);
        resendButton = (TextView) findViewById(R.id.resend_button);
        hintText = (TextView) findViewById(R.id.hint_text);
        agreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);
        policyLayout = (LinearLayout) findViewById(R.id.policy_layout);
        hintLayout = (LinearLayout) findViewById(R.id.hint_layout);
        passwordGroup.hideDivider();
        // One watcher is shared by the captcha, password and nickname fields, so an edit in any of
        // them triggers the same check.
        captchaInput.addTextChangedListener(textWatcher);
        passwordGroup.getEditText().addTextChangedListener(textWatcher);
        nicknameGroup.getEditText().addTextChangedListener(textWatcher);

        if (openType == 1) {
            mTitleBar.setTitle(R.string.auth_register);
        } else if (openType == 3 || openType == 4) {
            mTitleBar.setTitle(R.string.auth_phone_bind);
            findViewById(R.id.nickname_group).setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
            if (user != null) { // user不为空
                // When the user already has a mail or phone on record, the password field and its
                // divider line are hidden. submitBind then leaves the password out of the request.
                if (user.getMail() != null || user.getPhone() != null) { // 已经绑定过
                    passwordGroup.setVisibility(View.GONE);
                    findViewById(R.id.captcha_confirm_line1).setVisibility(View.GONE);
                }
            }
        } else { //忘记密码
            mTitleBar.setTitle(R.string.auth_reset_title);
            passwordGroup.getLabel().setText("新密码");
            findViewById(R.id.nickname_group).setVisibility(View.GONE);
        }
        // Requires the phoneNum extra; toString() on a null phone would throw here.
        hintText.setText("验证码已经发送到" + phone.toString());
        submitButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        policyLayout.setOnClickListener(this);
        // The dialog is only shown from onBackPressed in register mode; its two listeners are
        // separate classes given this activity.
        backDialog = new MqDialog(mActivity, new CaptchaDialogDismissClickListener(this),
                new CaptchaDialogCancelClickListener(this));

        backDialog.setMessage("返回会中断注册哦~真心返么？");
        backDialog.setLeftButtonText("不返(￣3￣)");
        backDialog.setRightButtonText("返(→_→)");

        initInputFilters();

        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckedChangeListener(this));
    }

    private void initInputFilters() {
        // Both the nickname and password fields are limited to 12 characters; setFilters replaces
        // any filters the field already had.
        LengthLimitFilter passwordFilter = new LengthLimitFilter(this, 12);
        InputFilter[] filter1 = StringUtil.getInputLengthFilters(mContext, 12, false, mContext.getString(R.string.input_toast_nickname));
        nicknameGroup.getEditText().setFilters(filter1);
        passwordGroup.getEditText().setFilters(new InputFilter[]{passwordFilter});
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_captcha_confirm;
    }

    private void startCountdown() {
        // Every start, including a resend restart, resets to a full 60 seconds and swaps the
        // resend button for the countdown text.
        countdown = 60;
        countdownText.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);
        countdownText.setText("" + countdown + "s");

        // Each call starts a new background thread to run the countdown.
        new Thread(new CaptchaCountdownRunnable(this)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resend_button:
                // Both resend and submit check connectivity first and show a toast instead of
                // sending when offline.
                if (!NetUtils.isNetWork(this)) {
                    toast(R.string.toast_network_error);
                    return;
                }
                if (openType == 1) { // 注册
                    JsonObject params = new JsonObject();
                    params.addProperty("phone", phone);
                    AuthNet.getInstance().sendCaptcha(params, callBack);
                } else if (openType == 3 || openType == 4) { //绑定
                    JsonObject params = new JsonObject();
                    params.addProperty("phone", phone);
                    AuthNet.getInstance().sendCaptchaForBind(params, callBack);
                } else { // 找回密码
                    JsonObject params = new JsonObject();
                    // The reset path sends the phone under the key "account" and uses the forget
                    // request, while the other two modes send it as "phone". All three share
                    // callBack.
                    params.addProperty("account", phone);
                    AuthNet.getInstance().forget(params, callBack);
                }
                break;
            case R.id.submit_button:
                if (!NetUtils.isNetWork(this)) {
                    toast(R.string.toast_network_error);
                    return;
                }
                if (openType == 1) { // 注册
                    submitRegister();
                } else if (openType == 3 || openType == 4) { // 绑定手机号
                    submitBind();
                } else { // 忘记密码
                    submitReset();
                }
                break;
            case R.id.policy_layout:
                Intent i = new Intent(mActivity, WebviewActivity.class);
                // The URL and title travel inside a nested Bundle under the "bundle" extra, so
                // WebviewActivity must read them from there rather than from top-level extras.
                Bundle b = new Bundle();
                b.putString("url", "http://www.policy-host.example/policy.html");
                b.putString("title", "隐私条款");
                i.putExtra("bundle", b);
                startActivity(i);
                break;

            default:
                break;
        }
    }

    private void submitBind() {
        String captcha = captchaInput.getText().toString();
        String pwd = passwordGroup.getText();
        // The password is validated only while its field is visible, so a user whose field was
        // hidden in initContentView can bind with the captcha alone.
        if (passwordGroup.getVisibility() == View.VISIBLE && !Validator.isValidPassword(pwd)) {
            toast(R.string.input_toast_pwd);
            return;
        } else {
            JsonObject params = new JsonObject();
            params.addProperty("code", captcha);
            if (passwordGroup.getVisibility() == View.VISIBLE) { // 密码可用
                params.addProperty("password", pwd);
            }
            params.addProperty("phone", phone);
            params.addProperty("type", "1");
            // Loading starts just before the request; PhoneBindCallBack receives this activity and
            // can reach the button through getSubmitButton.
            submitButton.showLoading();
            AuthNet.getInstance().accountBind(params, new PhoneBindCallBack(this));
        }
    }

    private void submitRegister() {
        final String password = passwordGroup.getText();
        String nickname = nicknameGroup.getText();
        String captcha = captchaInput.getText().toString();
        // Checks run nickname first, then password, and stop at the first failure: with both
        // invalid, only the nickname toast appears. The captcha is sent as typed with no local
        // check.
        if (!Validator.isValidNickname(nickname)) {
            toast(R.string.input_toast_nickname);
            return;
        } else if (!Validator.isValidPassword(password)) {
            toast(R.string.input_toast_pwd);
            return;
        } else {
            submitButton.showLoading();
            UserManager.getInstance().phoneRegister(phone, captcha, nickname, password, new CaptchaLoginCallback(this));
        }
    }

    private void submitReset() {
        final String password = passwordGroup.getText();
        String captcha = captchaInput.getText().toString();
        // Same password rule as register; the phone again goes under "account", matching the
        // forget request that sent the code.
        if (!Validator.isValidPassword(password)) {
            toast(R.string.input_toast_pwd);
            return;
        } else {
            JsonObject params = new JsonObject();
            params.addProperty("code", captcha);
            params.addProperty("password", password);
            params.addProperty("account", phone);
            submitButton.showLoading();
            AuthNet.getInstance().reset(params, new CaptchaSetPhoneCallBack(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Only registration asks for confirmation before leaving; bind and reset modes close at
        // once.
        if (openType == 1) { // 注册
            backDialog.show();
        } else {
            finish();
        }
    }

}
