/*
 * Opens the settings screen for the current user mission. It passes the mission's id as
 * umission_id and the activity's day value, and starts the screen for a result with request code
 * 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.mission.MissionListActivity;
import com.garbera.mq.view.activity.mission.MissionSettingActivity;

public class MissionListSettingClickListener implements View.OnClickListener {
    final MissionListActivity activity;

    public MissionListSettingClickListener(MissionListActivity missionListActivity) {
        this.activity=missionListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MissionSettingActivity.class);
        // getUserMission must return a non-null mission here, because get_id is called on it
        // directly.
        intent.putExtra("umission_id", activity.getUserMission(activity).get_id());
        intent.putExtra("day", activity.getDay(activity));
        activity.startActivityForResult(intent, 1);
    }

}
