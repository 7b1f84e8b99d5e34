/*
 * Confirm button of the close-pedometer dialog; it dismisses the dialog, switches the pedometer
 * state off through the PedometerManage singleton and closes the screen.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.pemometer.PedometerActivity;
import com.garbera.mq.view.activity.pemometer.PedometerManage;

class PedometerCloseConfirmListener implements View.OnClickListener {
   final PedometerClickListener owner;

   PedometerCloseConfirmListener(PedometerClickListener owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      PedometerActivity.getDialog(this.owner.activity).dismiss();
      PedometerManage.getInstance().setPedometerState(false);
      this.owner.activity.finish();
      // The toast uses the application context because the activity has already been finished.
      UIUtils.showToast(this.owner.activity.getApplicationContext(), R.string.toast_pedometer_close);
   }
}
