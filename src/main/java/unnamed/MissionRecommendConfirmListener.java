/*
 * Confirm button of the recommended-mission add dialog. It closes the dialog and sends the add
 * request, with a callback built from the chosen alarm status and the mission.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.view.adapter.mission.MissionRecommendAdapter;

class MissionRecommendConfirmListener implements View.OnClickListener {

    final MissionRecommendClickListener owner;

    MissionRecommendConfirmListener(MissionRecommendClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        MissionRecommendAdapter.getAddMissionDialog(owner.adapter).dismiss();

        // The remind choice is read after dismiss, so this relies on the dialog keeping its state.
        // Checked gives 1, unchecked 0. Unlike the mission-list confirm, no keyword is set here.
        MissionNet.getInstance().addMission(
                owner.mission.get_id(),
                MissionRecommendAdapter.accessCallBackByIndex(owner.adapter,
                                                    MissionRecommendAdapter.getAddMissionDialog(owner.adapter).isRemind() ? 1 : 0,
                                                    owner.mission));

    }

}
