/*
 * Closes the mission settings screen and reports RESULT_OK (-1) only when the activity says
 * something changed; otherwise the result set earlier is kept, which is canceled by default.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionSettingActivity;

public class MissionFinishClickListener implements View.OnClickListener {
   final MissionSettingActivity activity;

   public MissionFinishClickListener(MissionSettingActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(MissionSettingActivity.isChanged(this.activity)) {
         this.activity.setResult(-1);
      }

      this.activity.finish();
   }
}
