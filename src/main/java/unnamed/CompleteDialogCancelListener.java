/*
 * Dismisses the completion confirm dialog without sending any request; the dialog is the one the
 * complete listener stored on its activity.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionDetailActivity;

class CompleteDialogCancelListener implements View.OnClickListener {
    final MissionDetailCompleteListener parent;

    CompleteDialogCancelListener(MissionDetailCompleteListener missiondetailcompletelistener) {
        parent = missiondetailcompletelistener;
    }

    @Override
    public void onClick(View view) {
        MissionDetailActivity.getDialog(parent.activity).dismiss();
    }
}
