/*
 * Handles the confirm button of the wheel dialog for a custom sport. It turns the chosen hours and
 * minutes into a pending sport, posts a create event on the EventBus and then closes the hosting
 * activity. All the work happens in rightRefresh; leftRefresh does nothing.
 */
package unnamed;

import android.app.Activity;

import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.SportEvent;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;
import com.garbera.mq.widget.dialog.BottomWheelDialog.DialogCallBack;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;

import de.greenrobot.event.EventBus;

public class CustomSportTimeListener implements DialogCallBack {
    final SportCustomItemAdapter adapter;
    final CustomSport customSport;

    public CustomSportTimeListener(SportCustomItemAdapter adapter, CustomSport customSport) {
        this.adapter = adapter;
        this.customSport = customSport;
    }

    @Override
    public void leftRefresh(String s) {

    }

    @Override
    public void rightRefresh(String s, WheelItem hour, WheelItem min, WheelItem sex) {
        // Total minutes from the two wheels; for example, 1 hour and 30 minutes gives 90.
        int time = hour.code * 60 + min.code;

        // The pending record built from the custom sport supplies the calory used in the
        // calculation below.
        PendingSport pendingSport = PendingSportDB.sportToPending(customSport, "");
        if (time > 0) {
            // calory is given per hour, time is in minutes
            double amountofExercise = (time * Float.valueOf(pendingSport.getCalory())) / 60.0f;
            pendingSport.setTime(time);
            // Rounded up: at 25 minutes with a calory of 100, 2500 / 60 is about 41.67, which is
            // stored as 42.
            pendingSport.setAmountOfExercise((int) Math.ceil(amountofExercise));
        } else {
            // With zero minutes only the time is set, so no exercise amount is calculated.
            pendingSport.setTime(time);
        }
        SportEvent event = new SportEvent(MqEvents.CREATE, pendingSport);
        EventBus.getDefault().post(event);

        // The activity is finished only after the event is posted, and only when the adapter's
        // context is an Activity.
        if (SportCustomItemAdapter.getAdapterContext(adapter) instanceof Activity) {
            ((Activity) SportCustomItemAdapter.getAdapterContext(adapter)).finish();
        }
    }
}
