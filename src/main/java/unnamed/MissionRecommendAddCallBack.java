/*
 * Handles the server reply to adding a recommended mission; other results are ignored. On a result
 * of 1 it marks the mission as added and reads the user-mission id from the reply's message. It
 * then requests that user mission with a callback the adapter builds for this mission and
 * position. Unlike the mission-list callback, no row is switched to done here.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.adapter.mission.MissionRecommendAdapter;

public class MissionRecommendAddCallBack extends CallBack {

    final MissionRecommendAdapter adapter;

    final Mission mission;

    final int position;

    public MissionRecommendAddCallBack(MissionRecommendAdapter adapter, Mission mission,
                                       int position) {
        super();
        this.adapter = adapter;
        this.mission = mission;
        this.position = position;
    }

    @Override
    public void parse(JsonObject result) {
        if (result.get("result").getAsInt() == 1) {

            mission.setProgress(1);

            JsonObject message = MissionRecommendAdapter.getGson(adapter).fromJson(result.get("message"),
                                                            JsonObject.class);

            // The message is parsed with the adapter's Gson. Its usermission member must be
            // present, or the getAsString call throws on null.
            String usermissionId = message.get("usermission").getAsString();

            MissionNet.getInstance().getUserMission(usermissionId,
                                                    MissionRecommendAdapter.accessCallBackByMission(adapter, mission,
                                                                                    position));

        }
    }
}
