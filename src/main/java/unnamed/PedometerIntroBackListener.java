/*
 * Back button of the pedometer introduction screen; it finishes without setting a result, so a
 * caller that started it for a result receives RESULT_CANCELED.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.pemometer.PedometerIntroductionActivity;

public class PedometerIntroBackListener implements View.OnClickListener {
   final PedometerIntroductionActivity activity;

   public PedometerIntroBackListener(PedometerIntroductionActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
