package unnamed;

import android.view.View;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;

public class MissionTimeResetDefaultListener implements View.OnClickListener {
   final MissionTimeResetActivity activity;

   public MissionTimeResetDefaultListener(MissionTimeResetActivity activity) {
      this.activity = activity;
   }

   /**
    * Restores the defaults and clears pending edits, so save is disabled. Result -1 tells the
    * caller the times changed, though this screen stays open.
    */
   public void onClick(View view) {
      MissionTimeResetActivity.restoreDefaultTimes(this.activity);
      MissionTimeResetActivity.getChangedTimes(this.activity).clear();
      MissionTimeResetActivity.updateTimeViews(this.activity);
      MissionTimeResetActivity.getSaveButton(this.activity).setClickable(false);
      MissionTimeResetActivity.getSaveButton(this.activity).setEnabled(false);
      this.activity.setResult(-1);
      UIUtils.showToast(this.activity, "已恢复默认时间");
      (new MissionTimeResetDefaultBroadcastThread(this)).start();
   }
}
