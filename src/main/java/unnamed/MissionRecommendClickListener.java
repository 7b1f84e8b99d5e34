/*
 * Click handler for a recommended mission's add button. For a logged-in user it shows a toast when
 * the mission is already added. Otherwise it builds a new add dialog, stores it on the adapter,
 * titles it with the mission and shows it; the dialog's confirm and cancel listeners reach the
 * adapter and mission through this object. Without a token and user, the adapter's login dialog is
 * shown instead.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.adapter.mission.MissionRecommendAdapter;
import com.garbera.mq.widget.dialog.MqAddMissionDialog;

public class MissionRecommendClickListener implements View.OnClickListener {

    final MissionRecommendAdapter adapter;

    final Mission mission;

    public MissionRecommendClickListener(MissionRecommendAdapter adapter, Mission mission) {
        super();
        this.adapter = adapter;
        this.mission = mission;

    }

    @Override
    public void onClick(View v) {

        if (MqHelper.hasToken() && MqHelper.hasUser()) {

            // A progress of 1 marks an added mission. A null progress is treated as not added.
            if (mission.getProgress() != null && mission.getProgress() == 1) {
                UIUtils.showToast(adapter.getContext(), "任务已经添加到您的任务列表");
                return;
            } else {
                MissionRecommendAdapter.setAddMissionDialog(adapter, new MqAddMissionDialog(adapter.getContext(),
                                                                   new MissionRecommendConfirmListener(this),
                        new MissionRecommendCancelListener(this)));
                MissionRecommendAdapter.getAddMissionDialog(adapter).setMissionTitle(mission.getTitle());
                MissionRecommendAdapter.getAddMissionDialog(adapter).show();
            }

        } else {
            MissionRecommendAdapter.accessShowLoginDialog(adapter);
        }

    }

}
