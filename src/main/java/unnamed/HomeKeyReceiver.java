/*
 * Calls the activity's callSaveReplyDraft when the Home key is pressed. The key press is detected
 * as a system-dialog close broadcast whose reason extra is homekey.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.group.BaseTopicReplyDetailActivity;

/**
 * 监听按下home键的广播监听类
 */
public class HomeKeyReceiver extends BroadcastReceiver {
    final BaseTopicReplyDetailActivity activity;

    public HomeKeyReceiver(BaseTopicReplyDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action, or one without a reason extra, is ignored.
        if (StringUtil.isNullOrEmpty(action)) {
            return;
        }
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            if (StringUtil.isNullOrEmpty(reason)) {
                return;
            }
            // Other reasons for closing system dialogs leave the draft untouched.
            if (reason.equals("homekey")) {// 点击了Home键
                LogUtils.LOGI("Corvin", "Homekey.......");
                BaseTopicReplyDetailActivity.callSaveReplyDraft(activity);
            }
        }
    }

}
