/*
 * Saves the settings activity's user mission to the local database on a background thread,
 * reaching the activity through the cancel listener's switch listener.
 */
package unnamed;

import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.view.activity.mission.MissionSettingActivity;

class MissionUpdateThread extends Thread {
   final MissionSettingCancelListener holder;

   MissionUpdateThread(MissionSettingCancelListener listener) {
      this.holder = listener;
   }

   public void run() {
      UserMissionDB.updateUserMission(MissionSettingActivity.getUserMission(this.holder.switchListener.activity));
   }
}
