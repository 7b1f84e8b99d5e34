/*
 * One click handler class serves several pedometer screen controls, chosen by the action code
 * given at construction. Depending on the code it finishes the screen, opens the history or
 * introduction screen, shows or hides the bottom popup menu, or asks for confirmation before
 * switching the pedometer off. The two close listeners handle the confirm and cancel choices.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.pemometer.PedometerActivity;
import com.garbera.mq.view.activity.pemometer.PedometerHistoryActivity;
import com.garbera.mq.view.activity.pemometer.PedometerIntroductionActivity;
import com.garbera.mq.widget.dialog.MqDialog;
import com.umeng.analytics.MobclickAgent;

public class PedometerClickListener implements View.OnClickListener {
   final PedometerActivity activity;
   /**
    * Action code: 1 finishes, 2 opens history, 3 shows the popup, 4 asks to close the pedometer, 5
    * opens the introduction, and 6 hides the popup. Any other value does nothing.
    */
   int action;

   public PedometerClickListener(PedometerActivity activity, int action) {
      this.activity = activity;
      this.action = action;
   }

   public void onClick(View view) {
      switch(this.action) {
      // Case 1 falls through into default, which only breaks, so it just finishes the activity.
      case 1:
         this.activity.finish();
      default:
         break;
      case 2:
         MobclickAgent.onEvent(this.activity, "com_mq_index_pedometer_history");
         Intent intent = new Intent();
         intent.setClass(this.activity, PedometerHistoryActivity.class);
         this.activity.startActivity(intent);
         break;
      case 3:
         if(!PedometerActivity.getPopupWindow(this.activity).isShowing()) {
            // Gravity 80 is Gravity.BOTTOM, so the popup appears at the bottom of the parent view
            // with no offset.
            PedometerActivity.getPopupWindow(this.activity).showAtLocation(PedometerActivity.getParentView(this.activity), 80, 0, 0);
         }
         break;
      case 4:
         // The popup is closed before the dialog appears. A fresh dialog is stored on the activity
         // each time so the close listeners dismiss this instance.
         if(PedometerActivity.getPopupWindow(this.activity).isShowing()) {
            PedometerActivity.getPopupWindow(this.activity).dismiss();
         }

         PedometerActivity.setDialog(this.activity, new MqDialog(this.activity, new PedometerCloseCancelListener(this), new PedometerCloseConfirmListener(this)));
         PedometerActivity.getDialog(this.activity).setLeftButtonText(this.activity.getString(R.string.cancel));
         PedometerActivity.getDialog(this.activity).setRightButtonText(this.activity.getString(R.string.share_ok));
         PedometerActivity.getDialog(this.activity).setTitleVisible(false);
         PedometerActivity.getDialog(this.activity).setMessage("确定关闭?");
         PedometerActivity.getDialog(this.activity).show();
         break;
      case 5:
         if(PedometerActivity.getPopupWindow(this.activity).isShowing()) {
            PedometerActivity.getPopupWindow(this.activity).dismiss();
         }

         // With request code 1, the introduction screen returns RESULT_OK (-1) when the pedometer
         // is switched off there.
         this.activity.startActivityForResult(new Intent(this.activity, PedometerIntroductionActivity.class), 1);
         break;
      case 6:
         if(PedometerActivity.getPopupWindow(this.activity).isShowing()) {
            PedometerActivity.getPopupWindow(this.activity).dismiss();
         }
      }

   }
}
