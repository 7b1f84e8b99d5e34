/*
 * Runs the login screen. Callers open it through enterActivity, which stores a static success
 * callback and applies transition animations set earlier with setPendingBefEntAct. onCreate wires
 * the views and hands clicks and text changes to listener objects built with this activity and an
 * int code. login sends the account, password and stored client id through AuthNet to a
 * LoginResultCallBack, and onLoginSucceeded sets RESULT_OK and fires the callback. A successful
 * registration result on request code 1 also fires it, moves visitor goals to the user, starts a
 * goal sync thread, broadcasts a header refresh and closes the screen.
 */
package com.garbera.mq.view.activity.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodManager;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.base.BaseThirdLoginActivity;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.widget.MQEditTextGroup;
import com.garbera.mq.widget.MqButton;
import com.umeng.analytics.MobclickAgent;

import unnamed.ButtonClickListener;
import unnamed.LoginResultCallBack;
import unnamed.LoginTextWatcher;
import unnamed.SyncGoalTask;
import unnamed.UserLoginCallBack;

public class LoginActivityNew extends BaseThirdLoginActivity{

    public interface LoginCallBack {
        void onLoginSuccess();
    }

    /**
     * This callback is static and outlives the activity. enterActivity always replaces it, so a
     * call without a callback clears an earlier caller's.
     */
    private static LoginCallBack loginCallBack;
    /**
     * -1 means unset. Since these fields are static and nothing resets them, values set once apply
     * to every later enterActivity call.
     */
    private static int pendingEnterAnim = -1;
    private static int pendingExitAnim = -1;
    private MQEditTextGroup accountGroup;
    private MQEditTextGroup passwordGroup;
    private MqButton loginButton;
    private AuthNet authNet = AuthNet.getInstance();

    /**
     * These static accessors expose the activity's private views and actions to code outside this
     * class.
     */
    public static MQEditTextGroup getAccountGroup(LoginActivityNew activity) {
        return activity.accountGroup;
    }

    public static MQEditTextGroup getPasswordGroup(LoginActivityNew activity) {
        return activity.passwordGroup;
    }

    public static MqButton getLoginButton(LoginActivityNew activity) {
        return activity.loginButton;
    }

    public static void startLogin(LoginActivityNew activity) {
        activity.login();
    }

    public static void finishLogin(LoginActivityNew activity) {
        activity.onLoginSucceeded();
    }

    public static void setPendingBefEntAct(int beforeEnterAnim,int beforeExitAnim){
        pendingEnterAnim = beforeEnterAnim;
        pendingExitAnim = beforeExitAnim;
    }

    public static void enterActivity(Activity act, LoginCallBack callBack) {
        loginCallBack = callBack;
        Intent intent = new Intent(act, LoginActivityNew.class);
        act.startActivity(intent);
        // The transition is applied only when both animations have been set; if only one is set,
        // the default transition is used.
        if(pendingEnterAnim != -1 && pendingExitAnim != -1){
            act.overridePendingTransition(pendingEnterAnim,pendingExitAnim);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.setTitle("我的美趣New");
        mTitleBar.setLeftBtnClickListener(new ButtonClickListener(this, 0));
        mTitleBar.setLeftImageRes(R.drawable.img_login_close);

        ShareSDK.initSDK(this);
        accountGroup = (MQEditTextGroup)findViewById(R.id.etg_account);
        passwordGroup = (MQEditTextGroup) findViewById(R.id.etg_pwd);
        loginButton = (MqButton) findViewById(R.id.bt_login);
        loginButton.setLoadingText("登录中…");
        loginButton.setOnClickListener(new ButtonClickListener(this, 3));
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new ButtonClickListener(this, 4));
        findViewById(R.id.tv_register).setOnClickListener(new ButtonClickListener(this, 5));
        passwordGroup.getEditText().addTextChangedListener(new LoginTextWatcher(this, null));
        accountGroup.getEditText().addTextChangedListener(new LoginTextWatcher(this, null));

        // The field initializer has already built thirdLoginCallBack before onCreate runs, so a
        // non-null callback is registered here.
        setThirdLoginCallBack(thirdLoginCallBack);
        //初始化第三方登录
        initThirdLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean loggingIn = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is flagged before the base class handles the result, so the flag is
        // already set during super's handling.
        if (requestCode == 2) {
            loggingIn = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String register = extras.getString("register");
                        // Only a "register" extra equal to "success" counts as success; any other
                        // result leaves the screen open.
                        if (register != null && register.equals("success")) {
                            setResult(RESULT_OK);
                            if (loginCallBack != null) {
                                loginCallBack.onLoginSuccess();
                            }
                            // SyncMyGoal runs on this thread before the sync thread starts, so the
                            // reassigned goals are already saved under the new user id with status
                            // 0 when SyncGoalTask reads them.
                            SyncMyGoal();
                            new Thread(new SyncGoalTask(this)).start();
                            //update top bar
                            LocalBroadcastManager.getInstance(getApplicationContext()).
                                    sendBroadcast(new Intent("action_homefragment_update_allhead"));
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * The goals set before registering become the new account's, unsent; SyncGoalTask sends them.
     */
    private void SyncMyGoal() {
        for (MyGoal goal : GoalDB.getUserGoal("visitor")) {
            goal.setUserId(MqHelper.getUserId());
            goal.setAsynStatus(0);
            GoalDB.setMyGoal(goal);
        }
    }

    private void login() {
        // The button switches to its loading text before the request; onLoginSucceeded ends that
        // state with showLoadEnd.
        loginButton.showLoading();
        JsonObject jo = new JsonObject();
        jo.addProperty("account", accountGroup.getText());
        jo.addProperty("password", passwordGroup.getText());
        // The client id is read from the "uuid" preference key, with an empty string used when
        // that key is absent.
        jo.addProperty("client_id", PrefManager.getInstance().get().getString("uuid",""));
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // The server reply is handled by a LoginResultCallBack bound to this activity, which
        // createLoginCallBack builds.
        authNet.login(jo, createLoginCallBack(Boolean.valueOf(false)));
    }

    private CallBack createLoginCallBack(Boolean isFromWechatLogin) {
        return new LoginResultCallBack(this);
    }

    private ILocalCallback<User> thirdLoginCallBack = new UserLoginCallBack(
            LoginActivityNew.this);
    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng page start here is paired with the page end in onPause under the same page
        // name.
        MobclickAgent.onPageStart("LoginActivityNew");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivityNew");
        MobclickAgent.onPause(this);
    }

    /**
     * Unlike the registration path, this path neither syncs visitor goals nor finishes the
     * activity.
     */
    private void onLoginSucceeded() {
        loginButton.showLoadEnd();
        setResult(RESULT_OK);
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess();
        }
    }
}
