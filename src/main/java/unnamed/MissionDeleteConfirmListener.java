/*
 * Right button of the leave-mission dialog; it sends the matching network request and then closes
 * the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.view.activity.mission.MissionSettingActivity;

class MissionDeleteConfirmListener implements View.OnClickListener {
   final MissionDeleteClickListener owner;

   MissionDeleteConfirmListener(MissionDeleteClickListener owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      // Uses the same status test as the dialog builder: status 0 sends a give-up request and any
      // other status sends a delete request, each with a callback bound to its own broadcast
      // action.
      if(MissionSettingActivity.getStatus(this.owner.activity) == 0) {
         MissionNet.getInstance().giveUp(MissionSettingActivity.getMissionName(this.owner.activity), MissionSettingActivity.getCallBack(this.owner.activity, "action_mission_giveup"));
      } else {
         MissionNet.getInstance().delete(MissionSettingActivity.getMissionName(this.owner.activity), MissionSettingActivity.getCallBack(this.owner.activity, "action_mission_del"));
      }

      // The dialog closes once the request call returns, and the callback handles the reply.
      MissionSettingActivity.getDialog(this.owner.activity).dismiss();
   }
}
