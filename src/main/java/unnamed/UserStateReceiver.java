/*
 * Broadcast receiver on the main activity that handles four actions: logout, message update, login
 * and finish-main. Logout does the most: a toast with an alarm cancel or a login prompt, clearing
 * two sync preferences, refreshing tasks and messages, resetting the login-handled flag, possibly
 * opening CheckLoginActivity, and posting a LOGOUT UserEvent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.data.datasource.GoalDB;
import com.garbera.mq.event.UserEvent;
import com.garbera.mq.service.MqAlarmManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.BaseMainActivity;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.goal.CheckLoginActivity;

import de.greenrobot.event.EventBus;

/** 登录状态切换广播监听器 */
public class UserStateReceiver extends BroadcastReceiver {

    final BaseMainActivity activity;

    public UserStateReceiver(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // user_logout defaults to 0, so a logout broadcast without it is treated as a forced
            // logout that prompts re-login.
            int isLogout = intent.getIntExtra("user_logout", 0);
            if (action.equals("action_user_logout")) {
                // 用户登出
                if (isLogout == 1) {
                    activity.toast("您已登出!");
                    // Alarms are cancelled only when user_logout is 1.
                    MqAlarmManager.cancel(activity);
                } else {
                    // 被动登出，提示重新登录
                    activity.toast("您已登出，请重新登录");
                    if (!activity.initContentView()) {
                        Intent i = new Intent(activity, LoginActivity.class);
                        activity.startActivity(i);
                    }
                }

                // Both sync keys are removed on every logout, forced or not.
                PrefManager.getInstance().remove("diary_sync_date");
                PrefManager.getInstance().remove("weight_sync");

                BaseMainActivity.refreshUndoneTasks(activity);

                activity.refreshMessage();

                // The login-handled flag is reset on every logout.
                BaseMainActivity.setLoginHandled(activity, false);

                // CheckLoginActivity opens only when no visitor goal exists and initContentView
                // returns false; in the forced case both LoginActivity and CheckLoginActivity can
                // start from one broadcast.
                if (GoalDB.getVisitorGoal() == null) {
                    if (!activity.initContentView()) {
                        // 没有游客目标时，进入检查登录页面
                        Intent i = new Intent(activity, CheckLoginActivity.class);
                        activity.startActivity(i);
                    }
                }
                EventBus.getDefault().post(
                        new UserEvent(UserEvent.EventType.LOGOUT, null));
            }

            // 小红点是否显示
            else if (action.equals("action_mq_message_update")) {
                activity.refreshMessage();
            } else if (action.equals("action_user_login")) {
                // Login refreshes undone tasks and sets up the next alarm, the reverse of the
                // alarm cancel done on a user-chosen logout.
                BaseMainActivity.refreshUndoneTasks(activity);
                // 重新登录后，调整闹钟时间
                MqAlarmManager.setupNextAlarm(activity);
            } else if (action.equals("action_main_activity")) {

                LogUtils.LOGE("ACTION_MQ_LOGOUT", "ACTION_FINISH_MAIN_ACTIVITY");
                activity.finish();
            }
        }
    }
}
