/*
 * Handles the reply that creates a user mission from the preview. On result 1 it reads the
 * usermission value from the message and stores it on the activity's intent. It then asks
 * MissionNet to fetch that user mission, using a callback told whether to remind, and hides the
 * add control. On result 2 it toasts the server's message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

public class MissionPreviewUserMissionCallBack extends CallBack {
    final MissionPriviewActivity activity;
    /**
     * Reminder choice, passed on as alarm status 1 for true or 0 for false when the follow-up
     * callback is built.
     */
    final boolean remind;

    public MissionPreviewUserMissionCallBack(MissionPriviewActivity missionPriviewActivity, boolean remind) {
        this.activity=missionPriviewActivity;
        this.remind=remind;
    }

    @Override
    public void parse(JsonObject json_msg) {
        int result = json_msg.get("result").getAsInt();
        if (result == 1) {
            JsonObject message = activity.getGson(activity).fromJson(
                    json_msg.get("message"), JsonObject.class);

            // The message must hold a usermission field; its value is read as a string and used as
            // the id in the follow-up fetch.
            String usermission = message.get("usermission").getAsString();

            Intent intent = this.activity.getIntent();
            if (intent != null) {
                intent.putExtra("usermission", usermission);
                MissionNet.getInstance().getUserMission(usermission, this.activity.getUserMissionCallBack(this.activity,remind?1:0));
            }
            // These run even when the intent is null. The progress is only set once the mission
            // is on the activity.
            if (activity.getMission(activity) != null) {
                activity.getMission(activity).setProgress(1);
            }
            activity.getAddMissionView(activity).setVisibility(View.GONE);
        } else if (result == 2) {// failed
            String msg = json_msg.get("message").getAsString();
            if(msg!=null){
                UIUtils.showToast(activity,msg);
            }
        }
    }
}
