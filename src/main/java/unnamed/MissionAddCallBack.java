/*
 * Handles the server reply to adding a mission from the mission list; any result other than 1 is
 * ignored. On success it marks the mission as added and reads the new user-mission id from the
 * reply's message. It then requests that user mission with a dialog callback built by the adapter,
 * and switches the matching row to its done state.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.adapter.mission.MissionAdapter;

public class MissionAddCallBack extends CallBack {

    final MissionAdapter adapter;

    final Mission mission;

    final int position;

    public MissionAddCallBack(MissionAdapter adapter, Mission mission, int position) {
        super();
        this.adapter = adapter;
        this.mission = mission;
        this.position = position;
    }

    @Override
    public void parse(JsonObject result) {
        if (result.get("result").getAsInt() == 1) {

            mission.setProgress(1);

            JsonObject message = MissionAdapter.getGson(adapter).fromJson(result.get("message"),
                                                            JsonObject.class);

            String usermissionId = message.get("usermission").getAsString();

            MissionNet.getInstance().getUserMission(usermissionId,
                                                    MissionAdapter.createDialogCallback(adapter, mission, position));
            // The row is found through the adapter's keyword, which the confirm listener sets to
            // the mission id, not through position. If no holder is stored under that key, the row
            // is left unchanged.
            MissionViewHolder viewHolder = MissionAdapter.getTagMap(adapter).get(MissionAdapter.getKeyword(adapter));

            if (viewHolder != null) {
                viewHolder.doneText.setVisibility(View.VISIBLE);
                viewHolder.actionButton.setVisibility(View.GONE);
            }

        }
    }
}
