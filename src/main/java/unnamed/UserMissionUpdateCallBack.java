/*
 * Handles the reply returning an updated user mission. On result 1 it parses the message into a
 * MissionUser and writes it to the local user mission table. It then broadcasts
 * action_taskstate_change with the mission's id through LocalBroadcastManager. On result 2 it
 * shows the message as a toast.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.model.MissionUser;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionDetailActivity;

public class UserMissionUpdateCallBack extends CallBack {
    final MissionDetailActivity activity;

    public UserMissionUpdateCallBack(MissionDetailActivity missiondetailactivity) {
        activity = missiondetailactivity;
    }

    @Override
    public void parse(JsonObject jsonobject) {
        int result = jsonobject.get("result").getAsInt();
        if(result == 1) {
            MissionUser missionuser = MissionDetailActivity.getGson(activity).fromJson(jsonobject.get("message"), MissionUser.class);
            UserMissionDB.updateUserMission(missionuser);
            Intent intent = new Intent();
            intent.putExtra("umission_id", missionuser.get_id());
            // The broadcast stays within this app's process and carries only the user mission id,
            // not the mission itself.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent.setAction("action_taskstate_change"));
        } else if(result == 2) {
            String s = jsonobject.get("message").getAsString();
            if(s != null) {
                UIUtils.showToast(activity, s);
            }
        }
    }
}
