/*
 * Back button of the pedometer history screen; it simply finishes the activity with no result set,
 * which returns to the previous screen.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.pemometer.PedometerHistoryActivity;

public class PedometerHistoryBackListener implements View.OnClickListener {
   final PedometerHistoryActivity activity;

   public PedometerHistoryBackListener(PedometerHistoryActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
