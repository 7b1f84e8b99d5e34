/*
 * Opens the post screen from the mission done screen. It fills the input object with the mission
 * id, user mission id and task id, and passes 1 and -1 to setForActivityResult as they stand.
 * enterActivity starts the screen from that object.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.SendDynamicInparam;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.activity.mission.MissionDoneActivity;

public class MissionDoneDynamicListener implements View.OnClickListener {
    final MissionDoneActivity activity;

    public MissionDoneDynamicListener(MissionDoneActivity missiondoneactivity) {
        activity = missiondoneactivity;
    }

    @Override
    public void onClick(View view) {
        SendDynamicInparam senddynamicinparam = new SendDynamicInparam(activity);
        senddynamicinparam.setMission(MissionDoneActivity.getMissionId(activity), MissionDoneActivity.getUmissionId(activity), MissionDoneActivity.getTaskId(activity));
        senddynamicinparam.setForActivityResult(1, -1);
        SendDynamicActivity.enterActivity(senddynamicinparam);
    }
}
