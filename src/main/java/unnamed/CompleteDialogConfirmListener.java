/*
 * Confirms task completion by asking the mission service to mark the current task done with the
 * activity's mission id, task code and detail callback, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.view.activity.mission.MissionDetailActivity;

class CompleteDialogConfirmListener implements View.OnClickListener {
    final MissionDetailCompleteListener parent;

    CompleteDialogConfirmListener(MissionDetailCompleteListener missiondetailcompletelistener) {
        parent = missiondetailcompletelistener;
    }

    @Override
    public void onClick(View view) {
        MissionNet.getInstance().doneUserMission(MissionDetailActivity.getMissionId(parent.activity), MissionDetailActivity.getTaskCode(parent.activity), MissionDetailActivity.getDetailCallback(parent.activity));
        // The dialog closes once the request call returns; any reply is left to the callback
        // passed above.
        MissionDetailActivity.getDialog(parent.activity).dismiss();
    }
}
