/*
 * Redraws the mission list by notifying the activity's adapter; no data is reloaded here, so only
 * what the adapter already holds is shown again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garbera.mq.view.activity.mission.MissionListActivity;

/**
 * Message 1 (the settings screen came back with RESULT_OK) redraws the task list.
 */
public class MissionListRefreshHandler extends Handler {
    final MissionListActivity activity;

    public MissionListRefreshHandler(MissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Before the adapter exists, the message is dropped.
        if (msg.what == 1 && MissionListActivity.getAdapter(activity) != null) {
            MissionListActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}
