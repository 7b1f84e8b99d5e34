/*
 * Turns a time picked for a sport into a pending sport entry and posts it on the event bus as a
 * create or an update. It then runs the finish callback when one was given.
 */
package unnamed;

import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.SportEvent;
import com.garbera.mq.view.fragment.diary.PickTimeFragment;

import de.greenrobot.event.EventBus;

// pick时间的保存监听器
public final class SportTimeSaveListener implements PickTimeFragment.OnButtonClick {
    final Sport sport;
    /**
     * isCreate chooses between a CREATE event and an UPDATE event for the same pending entry.
     */
    final boolean isCreate;
    final PickTimeFragment.IFinish finishCallback;

    public SportTimeSaveListener(Sport sport, boolean isCreate, PickTimeFragment.IFinish finishCallback) {
        this.sport = sport;
        this.isCreate = isCreate;
        this.finishCallback = finishCallback;
    }

    @Override
    public void onButtonClick(int hour, int minute) {
        // Time is counted in minutes, so 1 hour 30 minutes gives 90. The calorie value is treated
        // as an hourly amount: 300 over 90 minutes gives 300 × 90 / 60 = 450, rounded up to a
        // whole number. At zero minutes or less, only the time is set.
        int time = hour * 60 + minute;
        PendingSport pendingSport = PendingSportDB.sportToPending(sport, "");
        if (time > 0) {
            float mETs = Float.valueOf(pendingSport.getCalory());
            double calo = (mETs * time) / 60.0F;
            pendingSport.setTime(time);
            pendingSport.setAmountOfExercise((int) Math.ceil(calo));
        } else {
            pendingSport.setTime(time);
        }
        SportEvent sportEvent = null;
        if (isCreate) {
            sportEvent = new SportEvent(MqEvents.CREATE, pendingSport);
        } else {
            sportEvent = new SportEvent(MqEvents.UPDATE, pendingSport);
        }
        EventBus.getDefault().post(sportEvent);
        if (finishCallback != null) finishCallback.onFinish();
    }
}
