/*
 * Closes the mission done screen. If no diary was posted and a default diary text exists, it first
 * loads the stored task for this task and user mission from the local database. It then sends that
 * task as a mission post through sendMission.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.activity.mission.MissionDoneActivity;

public class MissionDoneFinishListener implements View.OnClickListener {
    final MissionDoneActivity activity;

    public MissionDoneFinishListener(MissionDoneActivity missiondoneactivity) {
        activity = missiondoneactivity;
    }

    @Override
    public void onClick(View view) {
        // If either check fails, nothing is sent, but the screen still finishes below.
        if(!MissionDoneActivity.isDiaryPosted(activity) && MissionDoneActivity.getDefaultDiary(activity) != null) {
            MissionTask missiontask = UserMissionDB.getMissionTask(MissionDoneActivity.getTaskId(activity), MissionDoneActivity.getUmissionId(activity));
            SendDynamicActivity.sendMission(null, null, MissionDoneActivity.getMissionId(activity), MissionDoneActivity.getTaskId(activity), missiontask, null);
        }
        activity.finish();
    }
}
