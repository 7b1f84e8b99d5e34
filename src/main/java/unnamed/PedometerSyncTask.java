/*
 * Groups the pedometer entries awaiting sync into a map from day start time to a map of hour to
 * unsynced steps. It then posts that map with a callback wrapping the original list. The post
 * happens even when the list is null or empty, in which case the map is empty.
 */
package unnamed;

import com.garbera.mq.data.dao.Pedometer;
import com.garbera.mq.data.net.PedometerNet;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.view.activity.pemometer.PedometerManage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class PedometerSyncTask implements Runnable {

    @Override
    public void run() {
        ArrayList<Pedometer> pedometers = PedometerManage.getInstance().getListForSync();
        HashMap<Long, HashMap<Integer, Integer>> stepsByHour = new HashMap<>();

        if (pedometers != null && pedometers.size() > 0) {
            for (int i = 0; i < pedometers.size(); i++) {
                try {
                    // The date is parsed twice. The hour pattern gives the hour of day, and the
                    // day-only pattern, which ignores the trailing hour text, gives the day's
                    // start in local milliseconds. An entry ending in -13 therefore lands under
                    // hour 13 of its day.
                    long day = new SimpleDateFormat("yyyy-MM-dd-HH").parse(pedometers.get(i).getDate()).getHours();
                    long key = new SimpleDateFormat("yyyy-MM-dd").parse(pedometers.get(i).getDate()).getTime();
                    HashMap<Integer, Integer> hour = stepsByHour.get(key);

                    if (hour != null) {
                        // A second entry for the same day and hour replaces the first instead of
                        // adding to it.
                        hour.put((int) day, pedometers.get(i).getUnSyncSteps());
                    } else {
                        hour = new HashMap<>();
                        hour.put((int) day, pedometers.get(i).getUnSyncSteps());
                        stepsByHour.put(key, hour);
                    }

                } catch (ParseException e) {
                    // An unparsable date drops only that entry; the rest are still grouped and
                    // posted.
                    e.printStackTrace();
                }
            }
        }

        PedometerNet.getInstance().post(stepsByHour, SyncManager.wrapPedometerCallback(pedometers));
    }
}
