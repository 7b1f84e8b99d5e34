/*
 * Opens the diary screen for the mission id given at construction. It passes the current diary
 * count and a flag marking a user mission. It starts that screen for a result with request code 1,
 * so the reply comes back to the detail activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.diary.MissionDiaryActivity;
import com.garbera.mq.view.activity.mission.MissionDetailActivity;

public class MissionDiaryOpenListener implements View.OnClickListener {
    final MissionDetailActivity activity;
    final String missionId;

    public MissionDiaryOpenListener(MissionDetailActivity missiondetailactivity, String s) {
        activity = missiondetailactivity;
        missionId = s;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MissionDiaryActivity.class);
        intent.putExtra("mission", missionId);
        intent.putExtra("diariescnt", MissionDetailActivity.getProgress(activity));
        intent.putExtra("isusermission", true);
        activity.startActivityForResult(intent, 1);
    }
}
