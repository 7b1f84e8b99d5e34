/*
 * Applies the server's answer on whether the user already holds this mission, setting the activity
 * flag and the add control's visibility to match.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

public class MissionPreviewProgressCallBack extends CallBack {
    final MissionPriviewActivity activity;

    public MissionPreviewProgressCallBack(MissionPriviewActivity missionPriviewActivity) {
        this.activity=missionPriviewActivity;
    }

    @Override
    public void parse(JsonObject json_msg) {
        int result = json_msg.get("result").getAsInt();
        // Result 1 sets the flag and hides the add control. Result 0 clears the flag and shows the
        // control. Any other result changes neither.
        if (result == 1) {
            activity.setIsUserMission(activity, true);
            activity.getAddMissionView(activity).setVisibility(View.GONE);
        } else if (result == 0) {
            activity.setIsUserMission(activity, false);
            activity.getAddMissionView(activity).setVisibility(View.VISIBLE);
        }
    }
}
