/*
 * Login button of the preview's login prompt: it starts the login screen and then dismisses the
 * prompt dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

public class MissionPreviewLoginListener implements View.OnClickListener {
    final MissionPriviewActivity activity;

    public MissionPreviewLoginListener(MissionPriviewActivity missionPriviewActivity) {
        this.activity=missionPriviewActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // The dialog is read from the activity at click time, so it must already be stored there
        // when this button is pressed.
        activity.getLoginDialog(activity).dismiss();
    }

}
