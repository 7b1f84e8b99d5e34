/*
 * Drives the account screen for the signed-in user. onCreate registers one receiver for four
 * user-related local broadcasts, binds click listeners that each carry an integer code, and sets
 * the login button text. Every onResume reloads the user stored under the "user" preference id and
 * redraws the avatar, nickname, account line and binding icons from it. onStart decides from the
 * login provider whether the reset-password row is shown. The current user, the logout callback,
 * the logout dialog and the host activity are exposed through static accessors, and subclasses
 * decide only whether account switching is offered.
 */
package com.garbera.mq.view.activity.me;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.umeng.analytics.MobclickAgent;

import unnamed.UserInfoHandler;
import unnamed.UserInfoReceiver;
import unnamed.UserInfoLogoutCallBack;
import unnamed.UserInfoClickListener;

public abstract class BaseUserInfoActivity extends BaseActivity {
    private RelativeLayout              profileLayout;
    /**
     * Replaced on each resume when a user id is stored; keeps its previous value, possibly null,
     * when the id is empty.
     */
    private User                        currentUser;
    private ImageView                   avatarImage, wechatIcon, weiboIcon,
            qqIcon, mailIcon, phoneIcon;
    private BottomSelectDialog          logoutDialog;
    /**
     * Public and created as a field initializer with this activity, so it exists before onCreate
     * runs.
     */
    public Handler                      handler      = new UserInfoHandler(this);

    // Accessors used by the helper classes in the unnamed package
    public static void refreshUserInfo(BaseUserInfoActivity activity) {
        // Redraws only the header views; the binding icons are refreshed separately by
        // updateIconStates.
        activity.refreshUserInfoViews();
    }

    public static User getCurrentUser(BaseUserInfoActivity activity) {
        return activity.currentUser;
    }

    public static CallBack getCallBack(BaseUserInfoActivity activity) {
        return activity.callBack;
    }

    public static BottomSelectDialog getLogoutDialog(BaseUserInfoActivity activity) {
        return activity.logoutDialog;
    }

    public static Activity getHostActivity(BaseUserInfoActivity activity) {
        // Returns the activity's mActivity field rather than the argument itself.
        return activity.mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One receiver instance is registered under four separate filters; the single
        // unregisterReceiver call in onDestroy removes all four.
        LocalBroadcastManager.getInstance(this).registerReceiver(userReceiver,
                new IntentFilter("action_userinfoactivity_updateinfo"));

        LocalBroadcastManager.getInstance(this).registerReceiver(userReceiver,
                new IntentFilter("action_homefragment_update_allhead"));
        LocalBroadcastManager.getInstance(this).registerReceiver(userReceiver,
                new IntentFilter("action_user_logout"));
        LocalBroadcastManager.getInstance(this).registerReceiver(userReceiver,
                new IntentFilter("action_user_login"));

        setContentView(R.layout.activity_me_user_info);
        // Bound here, ahead of bindClickListeners, because that method attaches a listener
        // directly to avatarImage and would fail on a null field.
        avatarImage = (ImageView) findViewById(R.id.avatar_image);

        bindClickListeners();
        // Has to precede setListeners, which attaches a listener to the profileLayout found here.
        initViews();

        initData();
        setListeners();
    }

    private void initViews() {
        profileLayout = (RelativeLayout) findViewById(R.id.profile);
        mailIcon = (ImageView) findViewById(R.id.mail_icon);
        phoneIcon = (ImageView) findViewById(R.id.phone_icon);
        qqIcon = (ImageView) findViewById(R.id.setting_connect_qq);
        weiboIcon = (ImageView) findViewById(R.id.setting_connect_weibo);
        wechatIcon = (ImageView) findViewById(R.id.setting_connect_wechat);

        // When the subclass enables switching, the login button is relabelled "切换账号" (switch
        // account); otherwise the layout's own text stays.
        if (isSwitchAccountEnabled()) {
            TextView btnSwitch = ((TextView) findViewById(R.id.setting_login));
            btnSwitch.setText("切换账号");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload before redraw: both view updates read currentUser and do nothing while it is
        // null.
        loadCurrentUser();
        refreshUserInfoViews();
        updateIconStates();

        // The page name must match the one passed to onPageEnd in onPause so the analytics library
        // pairs the two calls.
        MobclickAgent.onPageStart("UserInfoActivity");
        MobclickAgent.onResume(this);
    }

    private void loadCurrentUser() {
        // An empty or absent id skips the lookup and leaves currentUser untouched; a non-empty id
        // replaces it with whatever the database returns, which may be null.
        String uid = prefManager.get().getString("user", "");
        if (!uid.equals("")) {
            currentUser = UserDB.getById(uid);
        }
    }

    private void updateIconStates() {
        // Without a current user no icon changes. The three social bindings are tested for null
        // only, so an empty string still counts as bound, while phone and mail use the
        // null-or-empty check.
        if (currentUser != null) {
            // qq
            if (currentUser.getQq() != null) {
                qqIcon.setImageResource(R.drawable.icon_qq);
            } else {
                qqIcon.setImageResource(R.drawable.unbind_qq);
            }
            // wechat
            if (currentUser.getWechat() != null) {
                wechatIcon.setImageResource(R.drawable.icon_wechat);
            } else {
                wechatIcon.setImageResource(R.drawable.unbind_wechat);
            }
            // weibo
            if (currentUser.getWeibo() != null) {
                weiboIcon.setImageResource(R.drawable.icon_weibo);
            } else {
                weiboIcon.setImageResource(R.drawable.unbind_wb);
            }
            // phone
            if (!StringUtil.isNullOrEmpty(currentUser.getPhone())) {
                phoneIcon.setImageResource(R.drawable.ly_bind_phone_iocn);
            } else {
                phoneIcon.setImageResource(R.drawable.unbind_phone);
            }
            // mail
            if (!StringUtil.isNullOrEmpty(currentUser.getMail())) {
                mailIcon.setImageResource(R.drawable.icon_email);
                mailIcon.setVisibility(View.VISIBLE);
            } else {
                // Mail has no unbound image; the icon is hidden instead and shown again once an
                // address exists.
                mailIcon.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before onResume each time the screen becomes visible, and reads the user from
        // MqHelper rather than from the currentUser field.
        User user = MqHelper.getCurrentUser();

        String provider = user.getProvider();
        // For the three social providers the reset-password row and its divider are hidden; any
        // other provider, or a null one, shows them and attaches the listener with code 5.
        if (provider != null && (provider.equals("qq")
                || provider.equals("weibo") || provider.equals("wechat"))) {
            findViewById(R.id.setting_reset_psd).setVisibility(View.GONE);
            findViewById(R.id.reset_pwd_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.setting_reset_psd).setVisibility(View.VISIBLE);
            findViewById(R.id.reset_pwd_line).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_reset_psd).setOnClickListener(
                    new UserInfoClickListener(this, 5));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("UserInfoActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Field initializer with this activity; handed to other classes through getCallBack.
     */
    private CallBack callBack = new UserInfoLogoutCallBack(this);

    private void bindClickListeners() {
        // Views that share a code lead to the same action: the avatar and the profile_information
        // row both use 15, while exit and setting_exit use the separate codes 7 and 10.
        findViewById(R.id.setting_back).setOnClickListener(
                new UserInfoClickListener(this, 0));
        findViewById(R.id.setting_remind).setOnClickListener(
                new UserInfoClickListener(this, 1));
        findViewById(R.id.change_info).setOnClickListener(
                new UserInfoClickListener(this, 2));
        findViewById(R.id.setting_connect).setOnClickListener(
                new UserInfoClickListener(this, 3));
        findViewById(R.id.exit).setOnClickListener(
                new UserInfoClickListener(this, 7));
        avatarImage.setOnClickListener(new UserInfoClickListener(this, 15));
        findViewById(R.id.setting_exit).setOnClickListener(
                new UserInfoClickListener(this, 10));

        findViewById(R.id.profile_information).setOnClickListener(
                new UserInfoClickListener(this, 15));
    }

    private void initData() {
    }

    private void setListeners() {
        // Code 16 goes to the profile layout, which initViews has already looked up.
        profileLayout.setOnClickListener(new UserInfoClickListener(this, 16));
    }

    private void refreshUserInfoViews() {
        // Without a current user nothing is redrawn, so the screen keeps its previous values.
        if (currentUser != null) {
            TextView userNickName = (TextView) findViewById(R.id.nick_name);
            TextView userAccount = (TextView) findViewById(R.id.textview_character);
            ImageLoaderManager.getInstance().disPlayUserIconImage(avatarImage,
                    currentUser.getIcon());
            userNickName.setText(currentUser.getNickname());
            // Fixed labels for qq, weibo and wechat, the mail address for "mail", otherwise the
            // phone field. A null provider, or a phone field that is neither a valid phone nor an
            // email, leaves the previous text in place.
            if (currentUser.getProvider() != null) {
                if (currentUser.getProvider().equals("qq")) {
                    userAccount.setText("QQ登录");
                } else if (currentUser.getProvider().equals("weibo")) {
                    userAccount.setText("微博登录");
                } else if (currentUser.getProvider().equals("wechat")) {
                    userAccount.setText("微信登录");
                } else if ("mail".equals(currentUser.getProvider())) {
                    userAccount.setText(currentUser.getMail());
                } else if (!StringUtil.isNullOrEmpty(currentUser.getPhone())
                        && Validator.isPhone(currentUser.getPhone())) {
                    // Keeps characters 0–3 and 8–10 and masks the rest: 13812345678 is shown as
                    // 1381****678.
                    userAccount.setText(currentUser.getPhone().substring(0, 4)
                            + "****"
                            + currentUser.getPhone().substring(8, 11));
                } else if (!StringUtil.isNullOrEmpty(currentUser.getPhone())
                        && Validator.isValidEmail(currentUser.getPhone())) {
                    // Covers a phone field that holds an email address, which is shown in full.
                    userAccount.setText(currentUser.getPhone());
                }
            }
        }
    }

    /**
     * Created before onCreate runs, so the four registrations there receive a non-null receiver.
     */
    private BroadcastReceiver userReceiver = new UserInfoReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all four registrations made in onCreate.
        if (userReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    userReceiver);
        }
    }

    /**
     * Read once in initViews to choose the login button label.
     */
    public abstract boolean isSwitchAccountEnabled();

    public void showPhotoDialog() {
        // Builds a new logout confirmation dialog on every call and stores it, so getLogoutDialog
        // returns the latest one; its option uses listener code 8.
        logoutDialog = new BottomSelectDialog(
                this,
                "退(→_→)",
                new UserInfoClickListener(this, 8)); // 监听器
        logoutDialog.setTitle("退出登录了么？o(>﹏<)o");
        // Touching outside the dialog cancels it without choosing the option.
        logoutDialog.setCanceledOnTouchOutside(true);
        logoutDialog.show();
    }
}
