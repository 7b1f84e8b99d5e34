/*
 * Handles the reply carrying a full user mission after a mission is added from the mission list;
 * other results are ignored. On a result of 1 it parses the message into a MissionUser with the
 * adapter's Gson and stamps the chosen alarm status on it. While a token and user are present, it
 * saves the record locally, broadcasts the add, shows a success toast and opens the mission list
 * screen for that user mission.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.model.MissionUser;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionListActivity;
import com.garbera.mq.view.adapter.mission.MissionAdapter;

public class MissionUserUpdateCallBack extends CallBack {

    final MissionAdapter adapter;

    /**
     * The alarm status applied to the parsed user mission. It overrides whatever value the reply
     * carried.
     */
    final int alarmStatus;

    public MissionUserUpdateCallBack(MissionAdapter adapter, int alarmStatus) {
        super();
        this.adapter = adapter;
        this.alarmStatus = alarmStatus;
    }

    @Override
    public void parse(JsonObject result) {

        if (result.get("result").getAsInt() == 1) {

            MissionUser missionUser = MissionAdapter.getGson(adapter).fromJson(result.get("message"),
                                                                 MissionUser.class);
            // A null result from Gson skips every follow-up step.
            if (missionUser != null) {
                missionUser.setAlarmStatus(alarmStatus);

                // The login check is repeated here, so if the user logged out meanwhile, nothing
                // is saved, broadcast or opened.
                if (MqHelper.hasToken() && MqHelper.hasUser()) {
                    UserMissionDB.updateUserMission(missionUser);
                    Intent intent = new Intent();
                    intent.putExtra("umission_id", missionUser.get_id());
                    // The broadcast is local to the app. It carries the user-mission id under
                    // umission_id with the action action_mission_add, so receivers in this process
                    // can refresh.
                    LocalBroadcastManager.getInstance(adapter.getContext()).sendBroadcast(
                            intent.setAction("action_mission_add"));
                    UIUtils.showToast(adapter.getContext(), "添加任务成功");
                    Intent detailIntent = new Intent(adapter.getContext(), MissionListActivity.class);
                    detailIntent.putExtra("umission_id", missionUser.get_id());
                    adapter.getContext().startActivity(detailIntent);

                }

            }

        }

    }

}
