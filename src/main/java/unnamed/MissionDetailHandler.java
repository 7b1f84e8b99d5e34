/*
 * The mission detail web view client posts message 1 to this handler on a load error. The handler
 * then hides the status layout on the thread whose looper it was created on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.view.activity.mission.MissionDetailActivity;

public class MissionDetailHandler extends Handler {
    final MissionDetailActivity activity;

    public MissionDetailHandler(MissionDetailActivity missiondetailactivity) {
        activity = missiondetailactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1 is handled, hiding the status layout; other messages are
        // ignored.
        switch(message.what) {
        case 1:
            MissionDetailActivity.getStatusLayout(activity).setVisibility(View.GONE);
            break;
        }
    }
}
