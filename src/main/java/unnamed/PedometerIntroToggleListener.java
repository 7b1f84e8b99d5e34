/*
 * Toggles the pedometer from its introduction screen. Turning it off sets RESULT_OK (-1) and
 * finishes, so the pedometer screen that opened it can react. Turning it on starts the pedometer
 * screen and then finishes the introduction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.pemometer.PedometerActivity;
import com.garbera.mq.view.activity.pemometer.PedometerIntroductionActivity;
import com.garbera.mq.view.activity.pemometer.PedometerManage;

public class PedometerIntroToggleListener implements View.OnClickListener {
   final PedometerIntroductionActivity activity;

   public PedometerIntroToggleListener(PedometerIntroductionActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(PedometerIntroductionActivity.isPedometerOn(this.activity)) {
         PedometerIntroductionActivity.setPedometerOn(this.activity, false);
         UIUtils.showToast(this.activity.getApplicationContext(), R.string.toast_pedometer_close);
         this.activity.setResult(-1);
         this.activity.finish();
      } else {
         PedometerIntroductionActivity.setPedometerOn(this.activity, true);
         Intent intent = new Intent(this.activity, PedometerActivity.class);
         this.activity.startActivity(intent);
         this.activity.finish();
         // The toast uses the application context since the activity is already finishing.
         UIUtils.showToast(this.activity.getApplicationContext(), R.string.toast_pedometer_open);
      }

      // The manager state is set from the activity's flag after either branch, so PedometerManage
      // follows whatever value the activity now holds.
      PedometerManage.getInstance().setPedometerState(PedometerIntroductionActivity.isPedometerOn(this.activity));
   }
}
