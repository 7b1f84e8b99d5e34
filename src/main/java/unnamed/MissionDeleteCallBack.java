/*
 * Handles the server's reply to a give-up or delete request sent from the mission settings screen.
 * On result 1 it removes the user mission from the local database, broadcasts the mission id under
 * the action given at construction, and closes the screen with result code 4. On result 2 it shows
 * the server's message text as a toast.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionSettingActivity;

public class MissionDeleteCallBack extends CallBack {
   final MissionSettingActivity activity;
   final String action;

   public MissionDeleteCallBack(MissionSettingActivity activity, String action) {
      this.activity = activity;
      this.action = action;
   }

   public void parse(JsonObject object) {
      // Any result other than 1 or 2 is ignored, and the screen stays open.
      int result = object.get("result").getAsInt();
      if(result == 1) {
         JsonObject message = (JsonObject)object.get("message");
         UserMissionDB.delUserMission(MissionSettingActivity.getUserMission(this.activity));
         Intent intent = new Intent();
         intent.putExtra("umission_id", MissionSettingActivity.getUserMission(this.activity).get_id());
         LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent.setAction(this.action));
         this.activity.setResult(4);
         this.activity.finish();
      } else if(result == 2) {
         String text = object.get("message").getAsString();
         if(text != null) {
            UIUtils.showToast(this.activity, text);
         }
      }

   }
}
