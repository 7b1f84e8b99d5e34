/*
 * Handles the "change all" button of the save dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;

class MissionTimeResetAllConfirmListener implements View.OnClickListener {
   final MissionTimeResetSaveListener owner;

   MissionTimeResetAllConfirmListener(MissionTimeResetSaveListener owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      (new MissionTimeResetAllThread(this)).start();
      // The background thread applies the changes and broadcasts them while the dialog closes and
      // the screen finishes with RESULT_OK (-1), so the caller does not wait for the update.
      MissionTimeResetActivity.getDialog(this.owner.activity).dismiss();
      this.owner.activity.setResult(-1);
      this.owner.activity.finish();
   }
}
