/*
 * Opens the detail screen for a tapped row of the mission list and passes that task's id as the id
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.view.activity.mission.MissionDetailActivity;
import com.garbera.mq.view.activity.mission.MissionListActivity;

public class MissionListItemClickListener implements AdapterView.OnItemClickListener {
    final MissionListActivity activity;

    public MissionListItemClickListener(MissionListActivity missionListActivity) {
        this.activity=missionListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent;
        intent = new Intent(activity, MissionDetailActivity.class);
        // position indexes the activity's current task list, so that list must match what the
        // adapter shows, or the wrong task id is sent.
        intent.putExtra("id", activity.getTaskList(activity).get(position).getId());
        // Request code 2 differs from the request code 1 used when the settings screen is opened
        // from this list.
        activity.startActivityForResult(intent, 2);
	}

}
