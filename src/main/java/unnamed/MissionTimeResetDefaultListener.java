/*
 * Restores the mission's default times in place while the screen stays open.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;

public class MissionTimeResetDefaultListener implements View.OnClickListener {
   final MissionTimeResetActivity activity;

   public MissionTimeResetDefaultListener(MissionTimeResetActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // Applies the defaults first, then clears the pending edits and rebuilds the list so the
      // rows show the restored times.
      MissionTimeResetActivity.doApplyTimeChanges(this.activity);
      MissionTimeResetActivity.getChangedTimes(this.activity).clear();
      MissionTimeResetActivity.doRebuildTaskList(this.activity);
      // With no pending edits the save button is disabled; MissionTimeResetHandler enables it
      // again when a time differs.
      MissionTimeResetActivity.getButton(this.activity).setClickable(false);
      MissionTimeResetActivity.getButton(this.activity).setEnabled(false);
      // RESULT_OK is set now although the screen stays open, so the caller refreshes whenever it
      // later closes.
      this.activity.setResult(-1);
      UIUtils.showToast(this.activity, "已恢复默认时间");
      (new MissionTimeResetDefaultBroadcastThread(this)).start();
   }
}
