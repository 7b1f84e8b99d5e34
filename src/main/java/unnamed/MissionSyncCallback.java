/*
 * Callback that syncs the user's mission state from the server: a success response goes to a
 * MissionSyncThread so database writes run off the calling thread, and an error sends
 * action_sync_done locally at once.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.view.activity.BaseMainActivity;

/** 用来把服务器端用户的任务完成情况同步到本地库 */
public class MissionSyncCallback extends CallbackNotToast {

    final BaseMainActivity activity;

    public MissionSyncCallback(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseOK(JsonObject result) {
        new MissionSyncThread(this, result).start();
    }

    @Override
    public void handleError() {
        LocalBroadcastManager.getInstance(MqApplication.getInstance())
                .sendBroadcast(new Intent("action_sync_done"));
    }
}
