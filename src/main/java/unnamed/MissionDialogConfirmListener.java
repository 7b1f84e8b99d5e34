/*
 * Confirm button of the add-mission dialog. It closes the dialog, turns the remind choice into an
 * alarm status, asks the server to add the mission, and records the mission id as the adapter's
 * keyword.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.view.adapter.mission.MissionAdapter;

class MissionDialogConfirmListener implements View.OnClickListener {

    final MissionAddClickListener owner;

    MissionDialogConfirmListener(MissionAddClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MissionAdapter.getAddMissionDialog(owner.adapter).dismiss();

        int alarmStatus = 0;

        // The remind choice is read after dismiss, so this relies on the dialog keeping its state.
        // Checked gives 1, unchecked leaves 0.
        if (MissionAdapter.getAddMissionDialog(owner.adapter).isRemind()) {
            alarmStatus = 1;
        }

        MissionNet.getInstance().addMission(owner.mission.get_id(),
                                            MissionAdapter.createItemCallback(owner.adapter, alarmStatus,
                                                                             owner.mission));

        // The add callback looks up the row to update under this keyword.
        MissionAdapter.setKeyword(owner.adapter, owner.mission.get_id());
    }

}
