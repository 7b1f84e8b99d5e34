package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;

public class MissionTimeResetRefreshListener implements View.OnClickListener {
   final MissionTimeResetActivity activity;

   public MissionTimeResetRefreshListener(MissionTimeResetActivity activity) {
      this.activity = activity;
   }

   /**
    * Passes the click to the activity, which closes or asks to drop the edited times.
    */
   public void onClick(View view) {
      MissionTimeResetActivity.doConfirmDiscard(this.activity);
   }
}
