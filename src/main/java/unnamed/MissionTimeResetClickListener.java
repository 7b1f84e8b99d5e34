/*
 * Opens the time reset screen for the mission shown in the settings activity, passing the mission
 * id and the day.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.mission.MissionSettingActivity;
import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;

public class MissionTimeResetClickListener implements View.OnClickListener {
   final MissionSettingActivity activity;

   public MissionTimeResetClickListener(MissionSettingActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      Intent intent = new Intent(this.activity, MissionTimeResetActivity.class);
      // If a reset screen is already in the task, CLEAR_TOP removes the activities above it
      // instead of stacking a second copy.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("umission_id", MissionSettingActivity.getUserMission(this.activity).get_id());
      intent.putExtra("day", MissionSettingActivity.getDay(this.activity));
      // Request code 1 lets the settings activity recognise the reply; the reset screen sets
      // RESULT_OK (-1) after saving or restoring times.
      this.activity.startActivityForResult(intent, 1);
   }
}
