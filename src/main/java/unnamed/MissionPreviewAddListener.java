package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;
import com.garbera.mq.widget.dialog.MqAddMissionDialog;

public class MissionPreviewAddListener implements View.OnClickListener {
    final MissionPriviewActivity activity;

    public MissionPreviewAddListener(MissionPriviewActivity missionPriviewActivity) {
        this.activity = missionPriviewActivity;
    }

    @Override
    public void onClick(View view) {
        // Both a token and a user are required. Otherwise the login prompt shows and no dialog is
        // built.
        if (!MqHelper.hasToken() || !MqHelper.hasUser()) {
            activity.promptLogin(activity);
            return;
        }


        // A new dialog is built on every click. Its confirm and cancel listeners (in the dialog's
        // parameter order) reach the activity through this listener.
        activity.setAddDialog(activity, new MqAddMissionDialog(activity, new MissionPreviewAddConfirmListener(this), new MissionPreviewAddCancelListener(this)));

        activity.getAddDialog(activity).setMissionTitle(activity.getMissionTitle(activity));
        activity.getAddDialog(activity).show();

    }
}
