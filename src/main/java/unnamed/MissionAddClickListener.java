/*
 * Click handler for a mission's add button. For a logged-in user it either shows a toast if the
 * mission was already added, or builds a new add dialog, stores it on the adapter, titles it and
 * shows it. The dialog's confirm and cancel listeners reach the adapter and mission through this
 * object. Without a token and user, the adapter's login dialog is shown instead.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.mission.MissionAdapter;
import com.garbera.mq.widget.dialog.MqAddMissionDialog;

public class MissionAddClickListener implements View.OnClickListener {

    final MissionAdapter adapter;

    final Mission mission;

    public MissionAddClickListener(MissionAdapter adapter, Mission mission) {
        super();
        this.adapter = adapter;
        this.mission = mission;
    }

    @Override
    public void onClick(View v) {

        if (MqHelper.hasToken() && MqHelper.hasUser()) {

            // A progress of 1 is the value the add callback sets after a successful add. A null
            // progress counts as not added.
            if (mission.getProgress() != null && mission.getProgress() == 1) {
                UIUtils.showToast(adapter.getContext(), "任务已经添加到您的任务列表");
                return;
            } else {
                MissionAdapter.setAddMissionDialog(adapter, new MqAddMissionDialog(adapter.getContext(),
                                                                   new MissionDialogConfirmListener(this),
                        new MissionDialogCancelListener(this)));
                MissionAdapter.getAddMissionDialog(adapter).setMissionTitle(mission.getTitle());
                MissionAdapter.getAddMissionDialog(adapter).show();
            }

        } else {
            MissionAdapter.invokeShowLoginDialog(adapter);
        }

    }

}
