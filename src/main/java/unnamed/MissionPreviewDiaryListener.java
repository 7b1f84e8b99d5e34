/*
 * Opens the diary screen for the previewed mission. It passes the mission id, the diary count and
 * whether the user has added the mission, and starts the screen with request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.diary.MissionDiaryActivity;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

public class MissionPreviewDiaryListener implements View.OnClickListener {
    final MissionPriviewActivity activity;

    public MissionPreviewDiaryListener(MissionPriviewActivity missionPriviewActivity) {
        this.activity=missionPriviewActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                MissionDiaryActivity.class);
        intent.putExtra("mission", activity.getMissionId(activity));

        // The mission stays null until the detail callback stores one, so in that case the diary
        // count falls back to 0.
        if (activity.getMission(activity) != null)
            intent.putExtra("diariescnt", activity.getMission(activity).getDiariescnt());
        else
            intent.putExtra("diariescnt", 0);

        intent.putExtra("isusermission", activity.isUserMission(activity));
        activity.startActivityForResult(intent, 1);
    }

}
