/*
 * Save button of the time reset screen; it builds a new two-choice dialog and stores it on the
 * activity so that its button listeners can dismiss it.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;
import com.garbera.mq.widget.dialog.MqDialog;

public class MissionTimeResetSaveListener implements View.OnClickListener {
   final MissionTimeResetActivity activity;

   public MissionTimeResetSaveListener(MissionTimeResetActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // The left button applies the edits to every later task and the right button to the next one
      // only; both finish the screen after starting their thread.
      MissionTimeResetActivity.setDialog(this.activity, new MqDialog(this.activity, new MissionTimeResetAllConfirmListener(this), new MissionTimeResetNextConfirmListener(this)));
      MissionTimeResetActivity.getDialog(this.activity).setTitle("提示");
      MissionTimeResetActivity.getDialog(this.activity).setMessage("您要更改之后所有时间，还是只更改下次任务的时间呢？");
      // The left button gets its own background drawable, which sets it apart from the right
      // button.
      MissionTimeResetActivity.getDialog(this.activity).setLeftButtonBackground(this.activity.getResources().getDrawable(R.drawable.pic_c4));
      MissionTimeResetActivity.getDialog(this.activity).setLeftButtonText("更改全部");
      MissionTimeResetActivity.getDialog(this.activity).setRightButtonText("只改下次");
      MissionTimeResetActivity.getDialog(this.activity).show();
   }
}
