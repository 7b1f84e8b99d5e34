/*
 * Confirm button of the add-mission dialog: it closes the dialog, then asks MissionNet to add the
 * previewed mission.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.MissionNet;

class MissionPreviewAddConfirmListener implements View.OnClickListener {
    final MissionPreviewAddListener addListener;

    MissionPreviewAddConfirmListener(MissionPreviewAddListener missionPreviewAddListener) {
        this.addListener=missionPreviewAddListener;
    }

    @Override
    public void onClick(View view) {
        addListener.activity.getAddDialog(addListener.activity).dismiss();
        // The dismissed dialog object is still read for isRemind, and the activity uses that value
        // to build the add callback. getMission must be non-null here for get_id.
        MissionNet.getInstance().addMission(
                addListener.activity.getMission(addListener.activity).get_id(),
                addListener.activity.getAddMissionCallBack(addListener.activity, addListener.activity.getAddDialog(addListener.activity).isRemind()));
    }

}
