/*
 * Closes the mission list screen when the back control is clicked, by finishing the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.mission.MissionListActivity;

public class MissionListBackListener implements View.OnClickListener {
   final MissionListActivity activity;

   public MissionListBackListener(MissionListActivity missionListActivity) {
       this.activity=missionListActivity;
   }

    @Override
    public void onClick(View view) {
		activity.finish();
	}

}
