/*
 * Handles the one option in the view-only screen's bottom dialog: it opens the preview screen with
 * the mission id in a bundle under mission_Id, then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.view.activity.mission.MissionDetailActivityViewonly;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;

class MissionPreviewClickListener implements View.OnClickListener {
    final ViewOnlyMoreClickListener parent;

    MissionPreviewClickListener(ViewOnlyMoreClickListener viewonlymoreclicklistener) {
        parent = viewonlymoreclicklistener;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.activity, MissionPriviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mission_Id", MissionDetailActivityViewonly.getMissionId(parent.activity));
        intent.putExtras(bundle);
        parent.activity.startActivity(intent);
        // The dialog is read from the activity, so ViewOnlyMoreClickListener must have stored it
        // there before this click.
        MissionDetailActivityViewonly.getBottomDialog(parent.activity).dismiss();
    }
}
