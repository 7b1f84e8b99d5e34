/*
 * Forwards each time picked in the time fragment to the reset activity's handler as a Message
 * whose obj is the time string, so the handler updates the selected row.
 */
package unnamed;

import android.os.Message;

import com.garbera.mq.view.fragment.mission.TimeFragment.onTimechange;

class MissionTimeChangeListener implements onTimechange {
   final MissionTimeSelectListener owner;

   MissionTimeChangeListener(MissionTimeSelectListener owner) {
      this.owner = owner;
   }

   public void onChange(String time) {
      Message message = new Message();
      message.obj = time;
      this.owner.activity.handler.sendMessage(message);
   }
}
