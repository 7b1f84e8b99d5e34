/*
 * Builds and shows the confirmation dialog for leaving a mission, with its left button wired to
 * MissionDeleteCancelListener and its right button to MissionDeleteConfirmListener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionSettingActivity;
import com.garbera.mq.widget.dialog.MqDialog;

public class MissionDeleteClickListener implements View.OnClickListener {
   final MissionSettingActivity activity;

   public MissionDeleteClickListener(MissionSettingActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // Each click stores a fresh dialog on the activity, and the two button listeners look it up
      // when pressed, so they dismiss this same instance.
      MissionSettingActivity.setDialog(this.activity, new MqDialog(this.activity, new MissionDeleteCancelListener(this), new MissionDeleteConfirmListener(this)));
      MissionSettingActivity.getDialog(this.activity).setTitle("提示");
      MissionSettingActivity.getDialog(this.activity).setLeftButtonText("取消");
      // Status 0 asks to give up the mission; any other status asks to delete it, which changes
      // the message and the right button label.
      if(MissionSettingActivity.getStatus(this.activity) == 0) {
         MissionSettingActivity.getDialog(this.activity).setMessage("若放弃任务，之前的执行任务过程将会被清除哦，还是坚持一下吧!");
         MissionSettingActivity.getDialog(this.activity).setRightButtonText("放弃");
      } else {
         MissionSettingActivity.getDialog(this.activity).setMessage("若删除任务，之前的执行任务过程将会被清除哦，还是坚持一下吧!");
         MissionSettingActivity.getDialog(this.activity).setRightButtonText("删除");
      }

      MissionSettingActivity.getDialog(this.activity).show();
   }
}
