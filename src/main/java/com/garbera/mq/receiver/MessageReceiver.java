/*
 * Receives callbacks from the Xiaomi push SDK. A delivered message is handed to receiveMessage,
 * which starts BackgroundService with command 2 and does not pass along the message content.
 * onCommandResult keeps the arguments of successful register, alias, topic and accept-time
 * commands in instance fields. The remaining callbacks defer to the superclass and log.
 * PushHandler asks the static MainActivity instance to refresh its messages.
 */
package com.garbera.mq.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.MainActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MessageReceiver extends PushMessageReceiver {
    private static final String TAG = LogUtils.makeLogTag(MessageReceiver.class);

    /**
     * Holds the first argument of a successful "register" command, as recorded by onCommandResult.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    /**
     * Written by both subscribe and unsubscribe results, so after an unsubscribe it holds the
     * topic just removed, not null.
     */
    private String mTopic;
    private long timestamp;
    /**
     * Like mTopic, both set-alias and unset-alias write here, so after an unset it still names the
     * alias that was removed.
     */
    private String mAlias;
    /**
     * mStartTime and mEndTime take the first and second arguments of a successful "accept-time"
     * command.
     */
    private String mStartTime;
    private String mEndTime;
    private Gson gson;

    public MessageReceiver() {
        // Reuses the application's Gson instance rather than building one per receiver.
        gson = MqApplication.getInstance().gson;
    }

    @Override
    public void onReceiveMessage(final Context context, final MiPushMessage message) {
        // The current user is read here and handed on to receiveMessage.
        User user = MqHelper.getCurrentUser();
        LogUtils.LOGE(TAG, message.toString());
        System.out.println("onReceiveMessage~~~~~before~~~");
        receiveMessage(context,message,user);
    }

    @Override
    public void onNotificationMessageClicked(Context context,
                                             MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        System.out.println("onNotificationMessageClicked~~~~~~~~");
    }

    @Override
    public void onReceivePassThroughMessage(Context context,
                                            MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        System.out.println("onReceivePassThroughMessage~~~~~~~~");
    }

    @Override
    public void onReceiveRegisterResult(Context context,
                                        MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        System.out.println("onReceiveRegisterResult~~~~~~~~");
    }

    @Override
    public void onNotificationMessageArrived(Context context,
                                             MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        System.out.println("onNotificationMessageArrived~~~~~~~~");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        System.out.println("onCommandResult~~~~~~~~");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null: a null list gives two nulls, and a one-element list gives
        // cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 means success; for every command, a non-zero code leaves the
            // stored fields as they were.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    /**
     * 用来判断应用在在前端还是在后端的方法
     */
    public static boolean isRunningForeground(Context context) {
        // Looks only at the most recent task and relies on getRunningTasks returning at least one
        // entry, since get(0) is called directly.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo taskInfo = am.getRunningTasks(1).get(0);
        String currentPackageName = taskInfo.topActivity.getPackageName();
        // Counts as foreground only when the top activity's package is exactly "com.garbera.mq"; a
        // null or empty package name yields false.
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals("com.garbera.mq")) {
            return true;
        }
        return false;
    }

    public void receiveMessage(Context context, MiPushMessage message,User user){
        // The extra "command" = 2 tells BackgroundService what to do; the pushed payload itself is
        // not put into the intent.
        Intent intent=new Intent(context,BackgroundService.class);
        intent.putExtra("command",2);
        context.startService(intent);
        System.out.println("onReceiveMessage~~~~~received~~~");
    }

    /**
     * Any message posted to this handler triggers a refresh, whatever its what or payload.
     */
    public static class PushHandler extends Handler {
        private Context context;

        public PushHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // The refresh is skipped when no MainActivity instance is held in the static field.
            if (MainActivity.sMainActivity != null) {
                MainActivity.sMainActivity.refreshMessage();
            }
        }

    }

}
