/*
 * Runs messages for the preview activity and reacts to message code 1, which the web view client
 * sends on a load error, by hiding the add-mission control.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

public class MissionPreviewHandler extends Handler {
    final MissionPriviewActivity activity;

    public MissionPreviewHandler(MissionPriviewActivity missionPriviewActivity) {
        this.activity=missionPriviewActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: // sent when the page failed to load
                activity.getAddMissionView(activity).setVisibility(View.GONE);
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
