/*
 * Drives the personal home screen: a user header with avatar, nickname and account text, above a
 * column of menu rows. It listens for user changes through EventBus and local broadcasts, and
 * refreshes the header and menu visibility in onResume. The sign-in row is updated from today's
 * score, which is queried from ScoreNet when TodayScoreDB reports a sign-in today. All menu rows
 * share MeMenuClickListener and are told apart by an index from 0 to 10. launchOrLogin starts a
 * pending intent set from outside when a token exists, and the login screen otherwise; the
 * registrations made in onCreate are undone in onDestroy.
 */
package com.garbera.mq.view.fragment.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.event.UserEvent.EventType;
import com.garbera.mq.event.score.SignInVisibleEvent;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.CollectTimeUtil;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.Validator;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.MqMenuBar;
import com.garbera.mq.widget.MqUserHeaderView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import unnamed.CoinScoreCallBack;
import unnamed.MeHandler;
import unnamed.MeMenuClickListener;
import unnamed.UserUpdateReceiver;

/**
 * 我的home
 *
 */
public class BaseMeFragment extends BaseFragment {
    private UserNet userNet = UserNet.getInstance();
    private Context context;
    private MqUserHeaderView headerView;
    private TextView nicknameLabel;
    private TextView accountLabel;

    private MqMenuBar signInMenu;
    private MqMenuBar bodyInfoMenu;
    private MqMenuBar userMenu;
    private MqMenuBar collectMenu;
    private MqMenuBar extraMenu;

    /**
     * Set from outside through setPendingIntent. launchOrLogin starts it when a token exists, so
     * it must be set before that call.
     */
    private Intent pendingIntent;
    /**
     * Cached user. Every UserEvent replaces it, and refreshUserView loads it from UserDB when it
     * is null.
     */
    private User currentUser;

    private LinearLayout menuContainer;

    public Handler handler = new MeHandler(this);

    public static void refreshUserInfo(BaseMeFragment meFragment){
        meFragment.refreshUserView();
    }

    /**
     * EventBus delivers this on the main thread, so views can be updated directly. The user is
     * replaced for every event type, even when the event carries null; refreshUserView then falls
     * back to the stored user id.
     */
    public void onEventMainThread(UserEvent event) {
        currentUser = event.getUser();

        if (event.getEventType() == EventType.ICON_UPLOAD || event.getEventType() == EventType.LOGOUT
                || event.getEventType() == EventType.LOGIN) {
            refreshUserView();
        }

        if(event.getEventType() == EventType.PHONE_UPDATE && currentUser != null){
            if("phone".equals(currentUser.getProvider())&& !StringUtil.isNullOrEmpty(currentUser.getPhone())
                    && Validator.isPhone(currentUser.getPhone())){
                // Masks the middle of the number: characters 0 to 3, then four asterisks, then
                // characters 8 to 10, so abcdefghijk shows as abcd****ijk. A string shorter than
                // 11 characters makes substring throw.
                accountLabel.setText(currentUser.getPhone().substring(0,4)+"****"+currentUser.getPhone().substring(8,11));
            }
        }
    }

    /**
     * Same sign-in logic as the end of onResume. A user with today's sign-in recorded gets the
     * score synced through signInCallback; anyone else sees the plain sign-in text in the hint
     * color.
     */
    public void onEventMainThread(SignInVisibleEvent e) {
        if (MqHelper.hasUser()) {
            if (TodayScoreDB.isSigninToday()) {
                ScoreNet.getInstance().synTodayScore(signInCallback);
            } else {
                signInMenu.setMenuDescp("签到");
                signInMenu.setDescpColor(R.color.me_text_hint_color);
            }
        } else {
            signInMenu.setMenuDescp("签到");
            signInMenu.setDescpColor(R.color.me_text_hint_color);
        }
    }

    public static void launchFromFragment(BaseMeFragment meFragment,int user){
        meFragment.launchOrLogin(user);
    }

    /**
     * With a token, the pending intent opens with the right-side animations. Without one, the
     * login screen opens instead and pendingIntent is left as it is.
     */
    private void launchOrLogin(int user) {
        //if has token,launch activity; else launch login
        if (MqHelper.hasToken()) {
            startActivity(pendingIntent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

    }

    /**
     * Field initializers run at construction, so this receiver and the callback below exist before
     * onCreate registers them.
     */
    private BroadcastReceiver updateReceiver = new UserUpdateReceiver(this);
    //获取今日金币的callback
    private CallBack signInCallback = new CoinScoreCallBack(this);


    @Override
    public void onDestroy() {
        // Undoes the registrations made in onCreate, so events and broadcasts stop reaching the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
        //友盟统计碎片计数
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One receiver is registered for two actions, so both broadcasts reach the same
        // UserUpdateReceiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter("action_homefragment_update_allhead"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter("action_userinfoactivity_updateinfo"));
        EventBus.getDefault().register(this);
        //友盟统计碎片计数
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_me, container, false);
        context = inflater.getContext();

        headerView = (MqUserHeaderView) v.findViewById(R.id.headerView);
        accountLabel = (TextView) v.findViewById(R.id.tv_user_account);
        nicknameLabel = (TextView) v.findViewById(R.id.tv_user_nickname);

        // Without a token, the header keeps its layout defaults until onResume or an event fills
        // it.
        if (MqHelper.hasToken()) {
            refreshUserView();
        }

        initNav(v);
        return v;
    }

    public static Intent getPendingIntent(BaseMeFragment baseMeFragment){
        return baseMeFragment.pendingIntent;
    }

    public static Intent setPendingIntent(BaseMeFragment baseMeFragment,Intent intent){
        baseMeFragment.pendingIntent = intent;
        return intent;
    }

    public static MqMenuBar getSignInMenu(BaseMeFragment baseMeFragment){
        return baseMeFragment.signInMenu;
    }

    public static MqMenuBar getCollectMenu(BaseMeFragment baseMeFragment){
        return baseMeFragment.collectMenu;
    }

    private void initNav(View v) {
        menuContainer = (LinearLayout) v.findViewById(R.id.ll_me_container);
        signInMenu = (MqMenuBar) v.findViewById(R.id.rl_signin_menu);
        userMenu = (MqMenuBar) v.findViewById(R.id.rl_user_menu);
        collectMenu = (MqMenuBar) v.findViewById(R.id.rl_collection_menu);
        extraMenu = (MqMenuBar) v.findViewById(R.id.rl_extra_menu);
        bodyInfoMenu = (MqMenuBar) v.findViewById(R.id.rl_bodyinfo_menu);

        //set click listener
        v.findViewById(R.id.rl_me_userentry).setOnClickListener(new MeMenuClickListener(this, 0));
        // The index tells MeMenuClickListener which row was tapped, from 0 for the user entry to
        // 10 for the extra row. Changing an index changes what that row does.
        signInMenu.setOnClickListener(new MeMenuClickListener(this, 1));
        v.findViewById(R.id.rl_historical_menu).setOnClickListener(new MeMenuClickListener(this, 2));
        v.findViewById(R.id.rl_account_menu).setOnClickListener(new MeMenuClickListener(this, 3));
        v.findViewById(R.id.rl_notification_menu).setOnClickListener(new MeMenuClickListener(this, 4));
        bodyInfoMenu.setOnClickListener(new MeMenuClickListener(this, 5));
        userMenu.setOnClickListener(new MeMenuClickListener(this, 6));
        collectMenu.setOnClickListener(new MeMenuClickListener(this, 7));
        v.findViewById(R.id.rl_notes_menu).setOnClickListener(new MeMenuClickListener(this, 8));
        v.findViewById(R.id.rl_feedback_menu).setOnClickListener(new MeMenuClickListener(this, 9));
        extraMenu.setOnClickListener(new MeMenuClickListener(this, 10));
    }

    @Override
    public void onResume() {
        super.onResume();
        //确保在home进入会进行用户刷新
        if (MainActivity.sMainActivity != null && MainActivity.sMainActivity.currentTab == 3) {
            //显示bodyInfo Menu Tip
            if (PrefManager.getInstance().get().getBoolean("ISBODYINFONEW", true)){
                bodyInfoMenu.showMenuTip();
            }else {
                bodyInfoMenu.hideMenuTip();
            }

            Boolean hasUser = MqHelper.hasToken();
            MainActivity.sMainActivity.refreshMessage();
            if (hasUser) {
                refreshUserView();
            } else {
                headerView.setImageResource(R.drawable.default_head_big);
                nicknameLabel.setText(R.string.default_user_nickname);
                accountLabel.setText(R.string.default_user_user);
            }
        }

        // Expert is checked for null first, which guards the unboxing in the comparison with 1.
        if(currentUser != null && currentUser.getExpert() != null && currentUser.getExpert() == 1){
            headerView.setDoyen(true);
        }else {
            headerView.setDoyen(false);
        }

        // Menu visibility here follows MqHelper.hasUser, whereas the header branch above follows
        // hasToken.
        if (MqHelper.hasUser()) {
            findViewById(R.id.ll_me_container).setVisibility(View.VISIBLE);
            userMenu.setVisibility(View.VISIBLE);
            collectMenu.setVisibility(View.VISIBLE);
            // The collect status is fetched only when the collect row is shown.
            CollectTimeUtil.getCollectStatus(collectMenu);
        } else {
            //没有用户情况下隐藏菜单
            findViewById(R.id.ll_me_container).setVisibility(View.GONE);
            userMenu.setVisibility(View.GONE);
            collectMenu.setVisibility(View.GONE);
        }

        //用户界面需要更新
        if (MqHelper.hasUser()) {
            if (TodayScoreDB.isSigninToday()) {
                ScoreNet.getInstance().synTodayScore(signInCallback);
            } else {
                signInMenu.setMenuDescp("签到");
                signInMenu.setDescpColor(R.color.me_text_hint_color);
            }
        } else {
            signInMenu.setMenuDescp("签到");
            signInMenu.setDescpColor(R.color.me_text_hint_color);
        }

    }

    private void refreshUserView() {
        // With no cached user, the id stored under "user" is looked up. An empty string means no
        // id is stored, and the defaults below are shown.
        if(currentUser == null){
            String u = prefManager.get().getString("user", "");
            if (!u.equals("")) currentUser = UserDB.getById(u);
        }

        if(currentUser != null){
            headerView.disPlayUserIconImage(ImageLoaderManager.getInstance(), currentUser.getIcon());
            if (currentUser.getNickname() != null) nicknameLabel.setText(currentUser.getNickname());
            // The provider picks the account text: fixed labels for qq, weibo and wechat, a masked
            // number for phone, and the address for mail. A phone value that passes
            // Validator.isValidEmail is shown whole. Any other provider, or a phone or mail
            // provider with an empty value, leaves the previous text in place.
            if ("qq".equals(currentUser.getProvider())) {
                accountLabel.setText("QQ登录");
            } else if ("weibo".equals(currentUser.getProvider())) {
                accountLabel.setText("微博登录");
            } else if ("wechat".equals(currentUser.getProvider())) {
                accountLabel.setText("微信登录");
            } else if ("phone".equals(currentUser.getProvider()) && !StringUtil.isNullOrEmpty(currentUser.getPhone())) {
                if (!StringUtil.isNullOrEmpty(currentUser.getPhone()) && Validator.isPhone(currentUser.getPhone())) {
                    accountLabel.setText(currentUser.getPhone().substring(0, 4)
                            + "****" + currentUser.getPhone().substring(8, 11));
                } else if (!StringUtil.isNullOrEmpty(currentUser.getPhone()) && Validator.isValidEmail(currentUser.getPhone())) {
                    accountLabel.setText(currentUser.getPhone());
                }
            } else if ("mail".equals(currentUser.getProvider()) && !StringUtil.isNullOrEmpty(currentUser.getMail())) {
                accountLabel.setText(currentUser.getMail());
            }
        }else {
            headerView.setImageResource(R.drawable.default_head_big);
            nicknameLabel.setText(R.string.default_user_nickname);
            accountLabel.setText(R.string.default_user_user);
        }
    }
}
