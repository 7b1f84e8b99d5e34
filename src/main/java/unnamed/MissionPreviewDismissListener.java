/*
 * Closes the login prompt dialog held by the preview activity, without opening the login screen as
 * the login listener does.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

public class MissionPreviewDismissListener implements View.OnClickListener {
    final MissionPriviewActivity activity;

    public MissionPreviewDismissListener(MissionPriviewActivity missionPriviewActivity) {
        this.activity=missionPriviewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.getLoginDialog(activity).dismiss();
    }

}
