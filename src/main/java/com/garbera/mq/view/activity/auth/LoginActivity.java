/*
 * Account-and-password login screen that also sets up third-party login through its base class.
 * onCreate finds the fields and pre-fills the account from the "uAccount" extra. The title bar,
 * login, forget, register and title views each get a LoginActionClickListener with its own integer
 * code. Those listeners and the input watchers reach back into the activity through the public
 * static accessors, and startLogin runs initContentView, which submits the login. Password login
 * reports through loginCallback and third-party login through LoginSuccessCallback.
 */
package com.garbera.mq.view.activity.auth;

import android.os.Bundle;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.BaseThirdLoginActivity;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.widget.MQEditTextGroup;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import unnamed.LoginSuccessCallback;
import unnamed.LoginCallback;
import unnamed.LoginActionClickListener;
import unnamed.LoginInputWatcher;

public class LoginActivity extends BaseThirdLoginActivity {
    private MqButton loginButton;
    private BottomSelectDialog feedbackDialog;
    private MQEditTextGroup accountGroup;
    private MQEditTextGroup passwordGroup;
    private String account;

    private MqLoadingDialog loadingDialog2;


    /**
     * Created at construction and handed to the base class through setLoginCallBack in onCreate.
     */
    ILocalCallback<User> loginCallback = new LoginCallback(this);

    public static MQEditTextGroup getPasswordGroup(LoginActivity activity) {
        return activity.passwordGroup;
    }

    public static MQEditTextGroup getAccountGroup(LoginActivity activity) {
        return activity.accountGroup;
    }

    public static MqButton getLoginButton(LoginActivity activity) {
        return activity.loginButton;
    }

    /**
     * The only path in this class to initContentView, which here starts a login rather than
     * building views.
     */
    public static void startLogin(LoginActivity activity) {
        activity.initContentView();
    }

    public static BaseActivityR getHostActivity(LoginActivity activity) {
        return activity.mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("我的悦享");
        mTitleBar.setLeftBtnClickListener(new LoginActionClickListener(this, 0));
        mTitleBar.setLeftImageRes(R.drawable.nav_ic_closeback);
        account = getIntent().getStringExtra("uAccount");
        LogUtils.LOGI("Corwin","|||||+::" + account);
        accountGroup = (MQEditTextGroup) findViewById(R.id.account_group);
        passwordGroup = (MQEditTextGroup) findViewById(R.id.password_group);
        loginButton = (MqButton) findViewById(R.id.login_button);
        loginButton.setLoadingText("登录中...");
        passwordGroup.hideDivider();
        // An empty or missing account leaves the field as the layout defines it.
        if (!StringUtil.isNullOrEmpty(account)) {
            accountGroup.setText(account);
        }
        loginButton.setOnClickListener(new LoginActionClickListener(this, 3));
        findViewById(R.id.forget_button).setOnClickListener(new LoginActionClickListener(this, 5));
        findViewById(R.id.reg_button).setOnClickListener(new LoginActionClickListener(this, 4));
        passwordGroup.getEditText().addTextChangedListener(new LoginInputWatcher(this, null));
        accountGroup.getEditText().addTextChangedListener(new LoginInputWatcher(this, null));
        //init login third
        loadingDialog2 = new MqLoadingDialog(this);
        loadingDialog2.setText_content("登录中");
        // initThirdLogin runs before both callbacks are registered, and the password and
        // third-party logins each get their own callback object.
        initThirdLogin();
        setLoginCallBack(loginCallback);

        findViewById(R.id.login_title_mid).setOnClickListener(new LoginActionClickListener(this, 6));

        setThirdLoginCallBack(new LoginSuccessCallback(this));
    }


    public void showPhotoDialog() {
        // A new dialog is built on every call, with its item clicks routed to action code 7 of the
        // shared listener class.
        feedbackDialog = new BottomSelectDialog(mActivity,
                "意见反馈", new LoginActionClickListener(this, 7));
        feedbackDialog.setCanceledOnTouchOutside(true);
        feedbackDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initContentView() {
        // Shows the loading text set in onCreate and hides the soft keyboard before passing the
        // current field texts to the base class's login.
        loginButton.showLoading();
        UIUtils.hideSoftinput(this, null);
        login(accountGroup.getText(), passwordGroup.getText());

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name matches the one in onResume so the analytics library can pair start and
        // end.
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }
}
