/*
 * Orders mission tasks by start time, with the latest first; the stored activity is not used by
 * the comparison.
 */
package unnamed;

import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.view.activity.mission.MissionListActivity;

import java.util.Comparator;

public class MissionTaskStartTimeComparator implements Comparator<MissionTask> {
    final MissionListActivity activity;

    public MissionTaskStartTimeComparator(MissionListActivity missionListActivity) {
        this.activity=missionListActivity;
    }

    @Override
    public int compare(MissionTask e1, MissionTask e2) {
        return compareStartTime(e1, e2);
    }

    // later start times sort first
    public int compareStartTime(MissionTask e1, MissionTask e2) {
        // A null task or a null start time compares as equal to anything, so such tasks get no
        // defined place among the others.
        if (e1 == null || e2 == null)
            return 0;

        if (e1.getStartTime() == null || e2.getStartTime() == null)
            return 0;

        long e1_time = e1.getStartTime();
        long e2_time = e2.getStartTime();

        // Example: start times 100 and 200 give 1 here, which places the task starting at 200
        // before the one starting at 100.
        if (e1_time < e2_time)
            return 1;

        if (e1_time > e2_time)
            return -1;

        return 0;

    }
}
