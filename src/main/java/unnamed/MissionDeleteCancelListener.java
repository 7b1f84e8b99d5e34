/*
 * Cancel button of the give-up/delete confirmation dialog; it dismisses the dialog stored on the
 * settings activity of its owning click listener and does nothing else.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionSettingActivity;

class MissionDeleteCancelListener implements View.OnClickListener {
   final MissionDeleteClickListener owner;

   MissionDeleteCancelListener(MissionDeleteClickListener owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      MissionSettingActivity.getDialog(this.owner.activity).dismiss();
   }
}
