/*
 * Cancel button of the add-mission dialog: it dismisses the dialog held by the activity, reached
 * through the add listener, and sends no request.
 */
package unnamed;

import android.view.View;

class MissionPreviewAddCancelListener implements View.OnClickListener {
    final MissionPreviewAddListener addListener;

    MissionPreviewAddCancelListener(MissionPreviewAddListener missionPreviewAddListener) {
        this.addListener=missionPreviewAddListener;
    }

    @Override
    public void onClick(View view) {
        addListener.activity.getAddDialog(addListener.activity).dismiss();

    }

}
