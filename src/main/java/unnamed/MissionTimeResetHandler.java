/*
 * Receives the times that MissionTimeChangeListener posts and updates the row chosen last in
 * MissionTimeSelectListener. The row's tag is the key into the activity's map of original times
 * and its map of changed times. The handler keeps the changed-times map in step with the save
 * button's enabled state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;

public class MissionTimeResetHandler extends Handler {
   final MissionTimeResetActivity activity;

   public MissionTimeResetHandler(MissionTimeResetActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      super.handleMessage(message);
      String time = message.obj.toString();
      String key = MissionTimeResetActivity.getView(this.activity).getTag().toString();
      String originalTime = (String)MissionTimeResetActivity.getTimeMap(this.activity).get(key);
      // Times are expected as "HH:mm", and only the hour picks the label: 08:30 gives morning,
      // 14:00 afternoon and 21:15 evening, while an hour above 23 keeps the old label.
      String[] parts = time.split(":");
      if(parts != null) {
         Integer hour = Integer.valueOf(Integer.parseInt(parts[0]));
         if(hour.intValue() < 12) {
            ((TextView)MissionTimeResetActivity.getView(this.activity).findViewById(R.id.time_label)).setText("上午时间：");
         } else if(hour.intValue() < 19) {
            ((TextView)MissionTimeResetActivity.getView(this.activity).findViewById(R.id.time_label)).setText("下午时间：");
         } else if(hour.intValue() <= 23) {
            ((TextView)MissionTimeResetActivity.getView(this.activity).findViewById(R.id.time_label)).setText("晚上时间：");
         }

         ((TextView)MissionTimeResetActivity.getView(this.activity).findViewById(R.id.time_setting)).setText(time);
      }

      // A time that differs from the original is recorded and enables saving. Returning to the
      // original drops the entry, and the button is disabled once no entries remain.
      if(!time.equals(originalTime)) {
         MissionTimeResetActivity.getButton(this.activity).setClickable(true);
         MissionTimeResetActivity.getButton(this.activity).setEnabled(true);
         MissionTimeResetActivity.getChangedTimes(this.activity).put(key, time);
      } else {
         MissionTimeResetActivity.getChangedTimes(this.activity).remove(key);
         if(MissionTimeResetActivity.getChangedTimes(this.activity).isEmpty()) {
            MissionTimeResetActivity.getButton(this.activity).setClickable(false);
            MissionTimeResetActivity.getButton(this.activity).setEnabled(false);
            return;
         }
      }

   }
}
