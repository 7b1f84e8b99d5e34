/*
 * Background job for the change-next-only choice. It applies the edited times through
 * doApplySameDayChanges on the reset activity, then broadcasts action_task_timechange with the
 * mission id so listening screens reload.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;

class MissionTimeResetNextThread extends Thread {
   final MissionTimeResetNextConfirmListener owner;

   MissionTimeResetNextThread(MissionTimeResetNextConfirmListener owner) {
      this.owner = owner;
   }

   public void run() {
      MissionTimeResetActivity.doApplySameDayChanges(this.owner.owner.activity);
      Intent intent = new Intent();
      intent.putExtra("umission_id", MissionTimeResetActivity.getUserMission(this.owner.owner.activity).get_id());
      LocalBroadcastManager.getInstance(this.owner.owner.activity).sendBroadcast(intent.setAction("action_task_timechange"));
   }
}
