/*
 * Background task started after default times are restored. It only broadcasts
 * action_task_timechange with the mission id through LocalBroadcastManager, because the times were
 * already applied on the click thread before it starts.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;

class MissionTimeResetDefaultBroadcastThread extends Thread {
   final MissionTimeResetDefaultListener owner;

   MissionTimeResetDefaultBroadcastThread(MissionTimeResetDefaultListener owner) {
      this.owner = owner;
   }

   public void run() {
      Intent intent = new Intent();
      intent.putExtra("umission_id", MissionTimeResetActivity.getUserMission(this.owner.activity).get_id());
      LocalBroadcastManager.getInstance(this.owner.activity).sendBroadcast(intent.setAction("action_task_timechange"));
   }
}
