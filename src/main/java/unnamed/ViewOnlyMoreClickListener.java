/*
 * Opens a bottom dialog on the view-only mission screen with one option, handled by
 * MissionPreviewClickListener. The dialog is stored on the activity before it is shown, because
 * that listener dismisses it through the activity; touching outside also closes it.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionDetailActivityViewonly;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

public class ViewOnlyMoreClickListener implements View.OnClickListener {
    final MissionDetailActivityViewonly activity;

    public ViewOnlyMoreClickListener(MissionDetailActivityViewonly missiondetailactivityviewonly) {
        activity = missiondetailactivityviewonly;
    }

    @Override
    public void onClick(View view) {
        MissionDetailActivityViewonly.setBottomDialog(activity, new BottomSelectDialog(activity, "\u67e5\u770b\u4e3b\u4efb\u52a1", new MissionPreviewClickListener(this)));
        MissionDetailActivityViewonly.getBottomDialog(activity).setCanceledOnTouchOutside(true);
        MissionDetailActivityViewonly.getBottomDialog(activity).show();
    }
}
