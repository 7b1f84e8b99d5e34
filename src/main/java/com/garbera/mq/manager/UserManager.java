/*
 * Handles account sign-in, registration, third-party login, account binding, logout and the
 * merging of pre-login visitor data into an account. Each login path builds a JSON body and passes
 * the network layer a callback from getLoginCallBack, tagged with a provider string. setLogin
 * persists the user and session preferences, sets the push alias and posts a LOGIN event.
 * logoutUserInfo undoes this and stops syncing. The dialog overload of dealVistorData decides
 * whether to ask about visitor data, and the boolean overload runs the merge on a background
 * thread.
 */
package com.garbera.mq.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.data.datasource.TopicDraftDB;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.net.AuthNet;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.RefreshPedometerEvent;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.MainActivity;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.widget.dialog.MqDialog;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.DealVisitorConfirmClickListener;
import unnamed.DealVisitorDismissClickListener;
import unnamed.UserLoginCallback;
import unnamed.VisitorDataMergeTask;

public class UserManager {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static UserManager ourInstance ;
    private Gson gson = MqApplication.getInstance().gson;
    /**
     * Set by init; setLogin falls back to the application object when this is still null and keeps
     * it here.
     */
    private Context context;
    /**
     * Rebuilt on each dialog-based dealVistorData call made with a token; the listener objects
     * created there receive this manager.
     */
    public MqDialog dialog;
    public static UserManager getInstance() {
        if (null==ourInstance){
            ourInstance = new UserManager();
        }
        return ourInstance;
    }

    private UserManager() {
    }
    public void init (Context context){
        this.context = context;
    }

    public void login(String phone, String password,ILocalCallback<User> callback){
        String provider;
        if (phone.indexOf("@")>=0){
            provider = "mail";
        }else {
            provider = "phone";
        }

        JsonObject json = new JsonObject();
        json.addProperty("account",phone);
        json.addProperty("password",password);

        json.addProperty("client_id", PrefManager.getInstance().get().getString("uuid", ""));
        AuthNet.getInstance().login(json,getLoginCallBack(callback,provider));
    }

    /**
     * 通过Token登录用户信息
     * @param callback
     */
    public void loginUserInfo(ILocalCallback<User> callback ) {
        // Without a cached user for the current id this returns before any network call and never
        // invokes the callback.
        User user = UserDB.getById(MqHelper.getUserId());
        String provider = "";
        if (user != null) {
                provider=user.getProvider();
            // "local" and "mail" accounts both report provider "mail"; any other stored provider,
            // including null, is passed on unchanged.
            if ("local".equals(provider)||"mail".equals(provider))
            {
                provider="mail";

            }

        } else {
            return;
        }
        UserNet.getInstance().loginUserInfo(getLoginCallBack(callback, provider));
    }

    /**
     * Org codes "1", "2" and "3" map to weibo, qq and wechat; any other code still sends the
     * request with that type, but with a null provider for the callback.
     */
    public void thirdLogin(String org, String uid, String nickname, String icon, ILocalCallback<User> callback){
        String provider = null;
        if ("1".equals(org)){
            provider = "weibo";
        }else if ("2".equals(org)){
            provider = "qq";
        }else if ("3".equals(org)){
            provider = "wechat";
        }

        JsonObject json = new JsonObject();
        json.addProperty("type",org);
        json.addProperty("client_id", PrefManager.getInstance().get().getString("uuid", ""));
        json.addProperty("uid",uid);
        json.addProperty("nickname",nickname);
        json.addProperty("icon",icon);

        AuthNet.getInstance().thirdParty(json,getLoginCallBack(callback,provider));
    }

    public void accountBind( String org, String uid, String nickname, String icon, CallBack cb){
        JsonObject json = new JsonObject();
        json.addProperty("type",org);
        json.addProperty("uid",uid);
        // Unlike thirdLogin, nickname and icon are sent only when non-empty, so the server
        // receives just type and uid otherwise.
        if (!StringUtil.isNullOrEmpty(nickname))
            json.addProperty("nickname",nickname);
        if (!StringUtil.isNullOrEmpty(icon))
            json.addProperty("icon",icon);

        AuthNet.getInstance().accountBind(json,cb);
    }

    public void accountUnBind(String org,CallBack cb){
        JsonObject json = new JsonObject();
        json.addProperty("type",org);
        AuthNet.getInstance().accountUnBind(json,cb);
    }


    /**
     * 注册
     * @param phoneNo
     * @param code
     * @param nickname
     * @param passwd
     * @param callback
     */

    public void phoneRegister(String phoneNo, String code, String nickname, String passwd, ILocalCallback<User> callback) {
        // The provider is fixed to "phone" here, whatever form the account takes.
        JsonObject json = new JsonObject();
        json.addProperty("account", phoneNo);
        json.addProperty("client_id",PrefManager.getInstance().get().getString("uuid", ""));
        json.addProperty("code", code);
        json.addProperty("nickname", nickname);
        json.addProperty("password", passwd);
        AuthNet.getInstance().phoneRegister(json,getLoginCallBack(callback,"phone"));
    }

    /**
     * 保存用户登录信息
     * @param user
     */
    public void setLogin(User user){
        // A missing sex is stored as 0 before the user record is written.
        if (null == user.getSex()){
            user.setSex(0);
        }
        com.garbera.mq.data.datasource.UserDB.insertOrUpdate(user);
        PrefManager.getInstance().setString("user",user.get_id());
        PrefManager.getInstance().setString("token", user.getToken());
        // An empty icon leaves any previously saved avatar preference in place.
        if (!StringUtil.isNullOrEmpty(user.getIcon()))
            PrefManager.getInstance().setString("avatar",user.getIcon());
        // The push alias is set only after the user record and the id and token preferences have
        // been written.
        if (null != context){
            MiPushClient.setAlias(context, MqHelper.getUserId(),null);
        }else {
            context = MqApplication.getInstance();
            MiPushClient.setAlias(context, MqHelper.getUserId(),null);
        }
        // Posted last, so subscribers run after the record and preferences are saved.
        EventBus.getDefault().post(new UserEvent(UserEvent.EventType.LOGIN,user));
    }

    /**
     * 注销用户登录信息
     * @param context
     */
    public void logoutUserInfo(Context context){
        PrefManager pref = PrefManager.getInstance();
        // The alias is unset before any preference is removed.
        MiPushClient.unsetAlias(context, MqHelper.getUserId(),null);
        pref.remove("avatar");
        pref.remove("token");
        pref.remove("user");//user也删除了,user_id没清
        pref.remove("weight_today");

        pref.remove("topic_content");
        pref.remove("topic_photos");
        pref.remove("topic_title");

        pref.remove("diary_sync_date");
        pref.remove("weight_sync");
        pref.remove("reply_content");


        // Local data is cleared before anyone is notified: drafts are deleted and today's score
        // goes back to the visitor.
        TopicDraftDB.deleteAll();
        TodayScoreDB.loginoutAsVisitor();
        Intent intent= new Intent();
        intent.putExtra("user_logout", 1);
        intent.setAction("action_user_logout");
        // Local receivers get action "action_user_logout" with extra user_logout=1; EventBus
        // subscribers then get a LOGOUT event with a null user, followed by a pedometer refresh.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        EventBus.getDefault().post(new UserEvent(UserEvent.EventType.LOGOUT,null));

        EventBus.getDefault().post(new RefreshPedometerEvent());
        // Sends the main screen back to its first tab when that activity exists.
        if ( MainActivity.sMainActivity!=null){
            MainActivity.sMainActivity.currentTab=0;
        }

        //用户登出,停止同步
        SyncManager.stopTimer();
    }

    /**
     * Shared by every login and registration path here; UserLoginCallback gets this manager, the
     * provider string and the caller's callback.
     */
    public CallBack getLoginCallBack(final ILocalCallback<User> callback, final String loginType){
        return new UserLoginCallback(this, loginType, callback);
    }
    /**
     * 用于检查失败用户还有没有重新设置目标或开启同步，
     * @return true 跳转至评估界面，false 不跳转
     */
    public boolean isGotoLogin() {
        // Returns true when there is no goal at all. With a goal, it returns false when there is
        // no token, and otherwise true only when the user's sync-fail flag equals 1; a null flag
        // counts as false.
        LogUtils.LOGE("loddddd", " isGotoLogin");
        if (com.garbera.mq.data.datasource.GoalDB.getVisitorOrLoginGoal()==null) {
            LogUtils.LOGE("loddddd", " 没有评估报告，跳转");
            return true;
        } else {
            if (!MqHelper.hasToken()) {
                LogUtils.LOGE("loddddd", " 没登录，不跳转");
                return false;
            }
            User user = UserDB.getById(MqHelper.getUserId());
            LogUtils.LOGE("loddddd", "   user.getIsSyncFail():"+(user.getIsSyncFail()!=null?user.getIsSyncFail():""));
            if (null==user.getIsSyncFail()) {
                return false;
            } else {
                return user.getIsSyncFail() == 1;
            }
        }

    }


    public void dealVistorData(Activity activity, ISelectDealVistorDialogLisenter dealVistorDialogLisenter){
        // 游客数据合并到用户
        User user = UserDB.getById(MqHelper.getUserId());

        // Without a token nothing happens, and the listener is not called.
        if(MqHelper.hasToken()){
            // 判断游客是否有数据，通过回调处理接下来的业务
            ArrayList<PendingFood> foods = (ArrayList<PendingFood>) PendingFoodDB
                    .getFoodsByUser("visitor");
            ArrayList<PendingSport> pss = (ArrayList<PendingSport>) PendingSportDB
                    .getSportByUser("visitor");
            ArrayList<MyLines> lines = MyLinesDB.getUserLineList("visitor");
            ArrayList<MyWeight> mWeights = WeightDB.getMyWeights("visitor");
            // The dialog is built before the record check, but it is shown only when some visitor
            // data exists; back is disabled, so one of the two buttons must close it.
            dialog = new MqDialog(activity, new DealVisitorDismissClickListener(this, dealVistorDialogLisenter), new DealVisitorConfirmClickListener(this, dealVistorDialogLisenter));
            dialog.setMessage("是否将登录前产生的数据合并到此账号中？");
            dialog.setLeftButtonText("否");
            dialog.setRightButtonText("是");
            dialog.disableBack();

            if (    (foods != null && foods.size() > 0)
                    || (pss != null && pss.size() > 0)
                    || (lines != null && lines.size() > 0)
                    || (mWeights != null && mWeights.size() > 0)
                    ) {

                //处理游客数据的对话框
                dialog.show();

            } else {
                // With nothing to merge, the listener is told false directly instead of showing
                // the dialog.
                if(dealVistorDialogLisenter!=null){
                    dealVistorDialogLisenter.onSure(false);
                }
            }
        }
    }


    /**
     * 游客数据处理
     *
     * @param converAllToUser
     */
    public void dealVistorData(boolean converAllToUser, final ILocalCallback<Void> callBack) {
        // Returns at once; the merge and the callback are handled by VisitorDataMergeTask on a new
        // thread.
        new Thread(new VisitorDataMergeTask(this, converAllToUser, callBack)).start();
    }

    /**
     * onSure receives whether visitor data should be synced into the account; it receives false
     * when there are no visitor records.
     */
    public interface ISelectDealVistorDialogLisenter {

        void onSure(boolean isSyncVisitorData);

    }
}
