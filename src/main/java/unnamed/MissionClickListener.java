/*
 * Opens the view-only mission detail screen for the mission attached to a diary. It first looks up
 * the local mission task by the mission's task id.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.model.dynamicmodels.DynamicDiary;
import com.garbera.mq.view.activity.mission.MissionDetailActivityViewonly;
import com.garbera.mq.view.adapter.group.DynamicAdapter;

public class MissionClickListener implements View.OnClickListener {

    final DynamicDiary diary;
    final DynamicAdapter adapter;

    public MissionClickListener(DynamicAdapter adapter, DynamicDiary diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

	@Override
	public void onClick(View v) {
		// The tap does nothing when the task id is null, when no local task matches it, or when
		// the found task has no id.
		if(diary.getMission().getTaskId() != null) {
			MissionTask missionTask = UserMissionDB.getMissionTask(diary.getMission().getTaskId());
			if(missionTask != null && missionTask.getId() != null) MissionDetailActivityViewonly.enterActivity(DynamicAdapter.getContext(adapter), missionTask.getId());
		}
	}
}
