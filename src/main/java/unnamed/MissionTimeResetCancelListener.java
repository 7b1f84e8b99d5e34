/*
 * Dialog button that closes the dialog and then finishes the time reset screen without setting a
 * result or applying any edits itself.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;

public class MissionTimeResetCancelListener implements View.OnClickListener {
   final MissionTimeResetActivity activity;

   public MissionTimeResetCancelListener(MissionTimeResetActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      MissionTimeResetActivity.getDialog(this.activity).dismiss();
      this.activity.finish();
   }
}
