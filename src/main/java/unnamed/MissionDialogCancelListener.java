/*
 * Cancel button of the add-mission dialog. It only dismisses the dialog that the owning click
 * listener stored on the adapter.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.mission.MissionAdapter;

class MissionDialogCancelListener implements View.OnClickListener {

    final MissionAddClickListener owner;

    MissionDialogCancelListener(MissionAddClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MissionAdapter.getAddMissionDialog(owner.adapter).dismiss();
    }

}
