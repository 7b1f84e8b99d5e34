/*
 * Handles the confirm button of the wheel dialog for a pending sport that has already been
 * selected. It recalculates time and exercise amount and posts an update event on the EventBus
 * instead of a create event. All the work happens in rightRefresh; leftRefresh does nothing.
 */
package unnamed;

import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.SportEvent;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog.DialogCallBack;

import de.greenrobot.event.EventBus;

public class SportsSelectedTimeCallback implements DialogCallBack
{
    final SportsSelectedItemAdapter adapter;
    final PendingSport sport;

    public SportsSelectedTimeCallback(SportsSelectedItemAdapter adapter, PendingSport sport)
    {
        this.adapter = adapter;
        this.sport = sport;
    }

    public void leftRefresh(String s)
    {
    }

    public void rightRefresh(String s, BottomWheelDialog.WheelItem hour, BottomWheelDialog.WheelItem min, BottomWheelDialog.WheelItem sex)
    {
        // For example, 1 hour and 0 minutes gives 60 minutes.
        int time = hour.code * 60 + min.code;

        // The record is rebuilt from the existing pending sport, and its calory drives the amount
        // below.
        PendingSport pendingSport = PendingSportDB.sportToPending(sport, "");
        if (time > 0) {
            // For example, 60 minutes at a calory of 300 gives 18000 / 60 = 300.
            double amountofExercise = (time * Float.valueOf(pendingSport.getCalory())) / 60.0f;
            pendingSport.setTime(time);
            pendingSport.setAmountOfExercise((int) Math.ceil(amountofExercise));
        } else {
            pendingSport.setTime(time);
        }
        // UPDATE rather than CREATE, because this sport is already in the selected list.
        SportEvent event = new SportEvent(MqEvents.UPDATE, pendingSport);
        EventBus.getDefault().post(event);
    }
}
