/*
 * Refreshes the shared pedometer data held by PedometerManage and pushes it to the change
 * notifier. Messages 1 and 2 both reload the per-day totals and today's steps; they differ only in
 * mIsSwitchChange, which is false for 1 and true for 2. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garbera.mq.view.activity.pemometer.PedometerChangeNotifier;
import com.garbera.mq.view.activity.pemometer.PedometerManage;

public class PedometerHandler extends Handler {
   final PedometerManage manager;

   public PedometerHandler(PedometerManage manager, Looper looper) {
      // The handler runs on the given looper, so the refresh and the notification happen on that
      // looper's thread.
      super(looper);
      this.manager = manager;
   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         PedometerManage.getPedometerData(this.manager).mAllByDay = this.manager.getAllByDay();
         PedometerManage.getPedometerData(this.manager).mTodaySteps = this.manager.getTodaySteps();
         PedometerManage.getPedometerData(this.manager).mIsSwitchChange = false;
         PedometerChangeNotifier.getNotifier().trigger(PedometerManage.getPedometerData(this.manager));
         break;
      case 2:
         PedometerManage.getPedometerData(this.manager).mAllByDay = this.manager.getAllByDay();
         PedometerManage.getPedometerData(this.manager).mTodaySteps = this.manager.getTodaySteps();
         PedometerManage.getPedometerData(this.manager).mIsSwitchChange = true;
         PedometerChangeNotifier.getNotifier().trigger(PedometerManage.getPedometerData(this.manager));
         break;
      default:
         break;
      }
      super.handleMessage(message);
   }
}
