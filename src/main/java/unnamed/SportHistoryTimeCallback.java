/*
 * Handles the confirm button of the wheel dialog for a sport history entry. It converts the chosen
 * hours and minutes into a pending sport with an exercise amount, posts a create event on the
 * EventBus, and finishes the hosting activity. All the work happens in rightRefresh; leftRefresh
 * does nothing.
 */
package unnamed;

import android.app.Activity;

import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.SportEvent;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;
import com.garbera.mq.widget.dialog.BottomWheelDialog.DialogCallBack;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;

import de.greenrobot.event.EventBus;

public class SportHistoryTimeCallback implements DialogCallBack {
    final SportHistoryItemAdapter adapter;
    final SportHistory history;

    public SportHistoryTimeCallback(SportHistoryItemAdapter adapter, SportHistory history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void leftRefresh(String s) {

    }

    @Override
    public void rightRefresh(String s, WheelItem hour, WheelItem min, WheelItem sex) {
        // For example, 2 hours and 15 minutes gives 135 minutes.
        int time = hour.code * 60 + min.code;

        PendingSport sport = PendingSportDB.sportToPending(history, "");
        if (time > 0) {
            // Calory per hour is scaled by minutes over 60; with a calory of 240 and 135 minutes,
            // 32400 / 60 gives 540.
            double amountofExercise = (time * Float.valueOf(sport.getCalory())) / 60.0f;
            sport.setTime(time);
            sport.setAmountOfExercise((int) Math.ceil(amountofExercise));
        } else {
            // With zero minutes only the time is set, and no amount is calculated.
            sport.setTime(time);
        }

        SportEvent event = new SportEvent(MqEvents.CREATE, sport);
        EventBus.getDefault().post(event);

        // The activity is finished only when the adapter's context is an Activity, and only after
        // the event has gone out.
        if (SportHistoryItemAdapter.getAdapterContext(adapter) instanceof Activity) {
            ((Activity) SportHistoryItemAdapter.getAdapterContext(adapter)).finish();
        }
    }
}
