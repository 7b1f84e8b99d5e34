/*
 * Opens the mission preview screen with a slide-in-from-bottom animation, passing the value from
 * getMissionName under the extra key mission_Id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;
import com.garbera.mq.view.activity.mission.MissionSettingActivity;

public class MissionSettingPreviewClickListener implements View.OnClickListener {
   final MissionSettingActivity activity;

   public MissionSettingPreviewClickListener(MissionSettingActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      Intent intent = new Intent(this.activity, MissionPriviewActivity.class);
      intent.putExtra("mission_Id", MissionSettingActivity.getMissionName(this.activity));
      this.activity.startActivity(intent);
      // The transition is set right after startActivity so that it applies to this launch.
      this.activity.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
   }
}
