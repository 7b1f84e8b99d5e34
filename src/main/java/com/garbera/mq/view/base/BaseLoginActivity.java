/*
 * Base for login screens, built on the base activity. login sends credentials to UserManager with
 * a callback bound to this activity. handleLoginBack stores the user in the local database and in
 * preferences, sets the push alias, and picks the next screen. First-time users have their visitor
 * goals moved to the new account and go to a nickname or sex-and-age setup, while returning users
 * go to the sync screen. An optional callback is told of success before the sex-and-age screen
 * opens.
 */
package com.garbera.mq.view.base;

import android.content.Intent;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyGoal;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.goal.SexAgeSettingActivity;
import com.garbera.mq.view.activity.me.SetThirdPartyNicknameActivity;
import com.garbera.mq.view.activity.me.SyncNewActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;

import unnamed.BaseLoginCallback;
import unnamed.MyGoalSyncCallBack;

public abstract class BaseLoginActivity extends BaseActivityR {

    // 登陆回调
    private ILocalCallback<User> loginCallBack;

    private User loginUser;
    public static ILocalCallback getLoginCallBack(BaseLoginActivity baseLoginActivity) {
        return baseLoginActivity.loginCallBack;
    }

    public static void invokeEnterSexAge(BaseLoginActivity baseLoginActivity, boolean isReg) {
        baseLoginActivity.notifySucceedAndEnterSexAge(isReg);
    }



    public void setLoginCallBack(ILocalCallback<User> loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public void AddAccountForInside(String userName, String password,
        String token, User thirdUser) {

    }

    public void login(String userName, String password) {
        UserManager.getInstance().login(userName, password, new BaseLoginCallback(this,userName, password));
    }

    /**
     * isThirdLogin is unboxed below, so it must not be null.
     */
    public void handleLoginBack(User user, Boolean isThirdLogin) {
        setResult(RESULT_OK);
        // 标志位：登陆成功后直接去mainActivity
        prefManager.setBoolean("LOGIN_TO_MAINACTIVITY", true);
        // 获取用户信息
        loginUser = user;

        // 保存在本地数据库
        UserDB.insertOrUpdate(loginUser);

        // 保存在sp
        prefManager.setString("user", loginUser.get_id());
        if (!StringUtil.isNullOrEmpty(loginUser.getIcon())) {
            // 保存头像
            prefManager.setString("avatar",loginUser.getIcon());
        }


        // Runs after the user id has been stored in preferences above.
        MiPushClient.setAlias(this,MqHelper.getUserId() ,null);

        toast(R.string.login_succeed);

        // 同步目标
        // 需要引导路径
        if (loginUser.getFirstLogin() != null && loginUser.getFirstLogin() == 1) {
            PrefManager.getInstance().setBoolean("FIRST_LOGIN", true);

            // 注册用户，将游客时期的目标都转移到这里来
            ArrayList<MyGoal> goalList = GoalDB.getUserGoal("visitor");
            // Each visitor goal is saved under the new user with sync status 0, and only the first
            // goal is sent here. The callback receives the whole list and the login kind so it can
            // continue from there.
            if (goalList != null && goalList.size() > 0) {
                for (MyGoal goal : goalList) {
                    goal.setUserId(MqHelper.getUserId());
                    goal.setAsynStatus(0);
                    GoalDB.setMyGoal(goal);
                }
                UserNet.getInstance().syncOneGoal(goalList.get(0), new MyGoalSyncCallBack(this,goalList, isThirdLogin));
            }
            // Third-party users go to the nickname screen and this screen finishes. Password users
            // go to the sex-and-age screen as a registration.
            if(isThirdLogin) {
                // 第三方未注册直接进引导页
                startActivity(new Intent(this, SetThirdPartyNicknameActivity.class));
                finish();
            }  else {
                // 跳到确认注册页
                notifySucceedAndEnterSexAge(true);
            }
        } else {
            SyncNewActivity.enterActivity(mActivity);
        }
    }

    // 非第三方登陆，则进入引导页
    private void notifySucceedAndEnterSexAge(boolean isReg) {
        // Runs before the transition, so the caller learns of success first. A null callback is
        // skipped.
        if (loginCallBack != null) {
            loginCallBack.onSucceed(loginUser);
        }
        overridePendingTransition(R.anim.empty_anim, R.anim.slide_out_down);
        SexAgeSettingActivity.enterActivity(mActivity, isReg);
    }

    @Override
    public abstract int getLayoutId();

}
