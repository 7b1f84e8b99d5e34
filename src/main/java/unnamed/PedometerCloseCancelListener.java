/*
 * Cancel button of the close-pedometer confirmation; it dismisses the dialog stored on the
 * pedometer activity and leaves the pedometer state unchanged.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.pemometer.PedometerActivity;

class PedometerCloseCancelListener implements View.OnClickListener {
   final PedometerClickListener owner;

   PedometerCloseCancelListener(PedometerClickListener owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      PedometerActivity.getDialog(this.owner.activity).dismiss();
   }
}
