/*
 * Closes the mission preview screen by finishing its activity when the back control is clicked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

public class MissionPreviewBackListener implements View.OnClickListener {
    final MissionPriviewActivity activity;

    public MissionPreviewBackListener(MissionPriviewActivity missionPriviewActivity) {
        this.activity=missionPriviewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
