/*
 * Handles the server reply to adding a mission from the preview screen. On result 1 it turns the
 * message into a MissionUser and stamps it with the alarm status chosen in the add dialog. It then
 * stores the mission locally, marks the activity as holding a user mission and broadcasts
 * action_mission_add with the user and mission ids. Finally it shows a toast and opens the mission
 * list. On result 2 it toasts the server's message.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.model.MissionUser;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionListActivity;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

public class MissionPreviewAddCallBack extends CallBack {
    final MissionPriviewActivity activity;
    /**
     * Alarm status fixed when the callback is built; it is written onto the parsed mission before
     * the mission is saved.
     */
    final int alarmStatus;

    public MissionPreviewAddCallBack(MissionPriviewActivity missionPriviewActivity, int alarm_status) {
        this.activity=missionPriviewActivity;
        this.alarmStatus=alarm_status;
    }

    @Override
    public void parse(JsonObject json_msg) {
        int result = json_msg.get("result").getAsInt();
        if (result == 1) {
            JsonElement message = json_msg.get("message");
            MissionUser usermission = this.activity.getGson(this.activity).fromJson(message,
                    MissionUser.class);

            // A null parse result, such as from a null message, ends handling with nothing saved,
            // broadcast or shown.
            if (usermission == null)
                return;

            usermission.setAlarmStatus(this.alarmStatus);

            // Without both a token and a user, the reply is dropped after parsing: nothing is
            // stored, broadcast or opened.
            if (!MqHelper.hasToken() || !MqHelper.hasUser())
                return;

            // save umission to db
            UserMissionDB.updateUserMission(usermission);

            //send add mission broadcast
            Intent local_intent=new Intent();
            // Receivers of action_mission_add get both the user mission id and the mission id from
            // these extras.
            local_intent.putExtra("umission_id", usermission.get_id());
            local_intent.putExtra("mission_id", usermission.getMission());

            this.activity.setIsUserMission(this.activity, true);
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(local_intent.setAction("action_mission_add"));

            UIUtils.showToast(this.activity, "添加任务成功");

            Intent intent = new Intent(this.activity, MissionListActivity.class);
            intent.putExtra("umission_id", usermission.get_id());
            this.activity.startActivity(intent);

        } else if (result == 2) {// failed
            // Result codes other than 1 and 2 fall through both branches and are ignored without
            // feedback.
            String msg = json_msg.get("message").getAsString();
            if(msg!=null){
                UIUtils.showToast(this.activity,msg);
            }
        }
    }
}
