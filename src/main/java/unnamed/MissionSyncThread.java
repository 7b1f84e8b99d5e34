/*
 * Background thread that applies a mission-sync response to the local UserMissionDB. It parses
 * message.do and message.done into MissionUser arrays with Gson, and only when MqHelper.hasUser()
 * is true writes them and broadcasts action_sync_done.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.model.MissionUser;

class MissionSyncThread extends Thread {

    final MissionSyncCallback callback;
    final JsonObject response;

    MissionSyncThread(MissionSyncCallback callback, JsonObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.get("result").getAsInt() == 1) {
            JsonObject message = (JsonObject) response.get("message");
            MissionUser[] doMissions = new Gson().fromJson(message.get("do"),
                    MissionUser[].class);
            MissionUser[] doneMissions = new Gson().fromJson(message.get("done"),
                    MissionUser[].class);

            // If result is not 1 or hasUser is false, nothing is written and no action_sync_done
            // is sent.
            if (MqHelper.hasUser()) {
                // The timestamp is set before both updates, and cleanUserMissions runs last, after
                // both arrays are applied.
                UserMissionDB.setTimestamp();
                UserMissionDB.updateUserMission(doMissions);
                UserMissionDB.updateUserMission(doneMissions);
                UserMissionDB.cleanUserMissions();
                LocalBroadcastManager
                        .getInstance(MqApplication.getInstance())
                        .sendBroadcast(new Intent("action_sync_done"));
            }
        }
    }

}
