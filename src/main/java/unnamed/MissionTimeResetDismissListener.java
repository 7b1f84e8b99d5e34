/*
 * Dialog button that only dismisses the dialog stored on the time reset activity; the screen and
 * any edited times stay as they are.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;

public class MissionTimeResetDismissListener implements View.OnClickListener {
   final MissionTimeResetActivity activity;

   public MissionTimeResetDismissListener(MissionTimeResetActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      MissionTimeResetActivity.getDialog(this.activity).dismiss();
   }
}
