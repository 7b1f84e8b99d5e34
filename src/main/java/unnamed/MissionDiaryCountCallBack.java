/*
 * Handles the reply carrying a mission's diary count. On result 1 it parses the message into a
 * Mission, using the activity's Gson and the type token, and stores diariescnt as the activity's
 * progress. On result 2 it shows the message as a toast; other results are ignored.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionDetailActivity;

public class MissionDiaryCountCallBack extends CallBack {
    final MissionDetailActivity activity;

    public MissionDiaryCountCallBack(MissionDetailActivity missiondetailactivity) {
        activity = missiondetailactivity;
    }

    @Override
    public void parse(JsonObject jsonobject) {
        int result = jsonobject.get("result").getAsInt();
        if(result == 1) {
            Mission mission = (Mission)MissionDetailActivity.getGson(activity).fromJson(jsonobject.get("message"), (new MissionDiaryCountTypeToken(this)).getType());
            if(mission != null) {
                // This progress is the diariescnt value later sent to the diary screen and the
                // done screen.
                MissionDetailActivity.setProgress(activity, mission.getDiariescnt().intValue());
            }
        } else if(result == 2) {
            String s = jsonobject.get("message").getAsString();
            if(s != null) {
                UIUtils.showToast(activity, s);
            }
        }
    }
}
