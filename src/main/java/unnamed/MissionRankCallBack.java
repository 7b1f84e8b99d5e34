/*
 * Handles the rank reply on the done screen. On result 1 it stores message.rank through
 * setDoneDays, and the share listener later uses that number in the share text and as the rank
 * query value; other results are dropped.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.mission.MissionDoneActivity;

public class MissionRankCallBack extends CallBack {
    final MissionDoneActivity activity;

    public MissionRankCallBack(MissionDoneActivity missiondoneactivity) {
        activity = missiondoneactivity;
    }

    @Override
    public void parse(JsonObject jsonobject) {
        if(jsonobject.get("result").getAsInt() == 1) {
            JsonObject jsonobject1 = jsonobject.getAsJsonObject("message");
            MissionDoneActivity.setDoneDays(activity, jsonobject1.get("rank").getAsInt());
        }
    }
}
