/*
 * Each timer tick posts unsynced data with no callback, ignoring the elapsed minutes and seconds.
 */
package unnamed;

import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.view.activity.pemometer.Timer.ITimerListener;

public final class TimerTickListener implements ITimerListener {

    @Override
    public void onTimer(int minutes, int seconds) {
       SyncManager.postUnSyncData(null);
    }
}
