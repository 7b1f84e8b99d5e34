/*
 * Handles the confirm button of the wheel dialog for a sport from the sports list. It builds a
 * pending sport from the chosen time and posts a create event on the EventBus. Unlike the history
 * and custom callbacks, it leaves the screen open after posting.
 */
package unnamed;

import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.SportEvent;
import com.garbera.mq.view.adapter.sport.SportsItemAdapter;
import com.garbera.mq.widget.dialog.BottomWheelDialog.DialogCallBack;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;

import de.greenrobot.event.EventBus;

public class SportsItemTimeCallback implements DialogCallBack {
    final SportsItemAdapter adapter;
    final Sport sport;

    public SportsItemTimeCallback(SportsItemAdapter adapter, Sport sport) {
        this.adapter = adapter;
        this.sport = sport;
    }

    @Override
    public void leftRefresh(String s) {

    }

    @Override
    public void rightRefresh(String s, WheelItem hour, WheelItem min, WheelItem sex) {
        // For example, 0 hours and 45 minutes gives 45 minutes.
        int time = hour.code * 60 + min.code;

        PendingSport pendingSport = PendingSportDB.sportToPending(sport, "");
        if (time > 0) {
            // Calory per hour times minutes over 60; with a calory of 200 and 45 minutes, 9000 /
            // 60 gives 150.
            double amountofExercise = (time * Float.valueOf(pendingSport.getCalory())) / 60.0f;
            pendingSport.setTime(time);
            // Math.ceil rounds any fraction of a unit up before the cast.
            pendingSport.setAmountOfExercise((int) Math.ceil(amountofExercise));
        } else {
            pendingSport.setTime(time);
        }
        SportEvent event = new SportEvent(MqEvents.CREATE, pendingSport);
        EventBus.getDefault().post(event);
    }
}
