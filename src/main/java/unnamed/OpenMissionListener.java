/*
 * Opens the mission preview for the mission attached to a diary, passing its id under the
 * "mission_Id" key.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.data.model.Diary;
import com.garbera.mq.view.activity.mission.MissionPriviewActivity;
import com.garbera.mq.view.adapter.diary.DiaryAdapter;

public class OpenMissionListener implements View.OnClickListener {
	
	final DiaryAdapter adapter;
	final Diary diary;
	
	public OpenMissionListener(DiaryAdapter adapter, Diary diary) {
		this.adapter = adapter;
		this.diary = diary;
	}
	
	@Override
	public void onClick(View v) {
		// The mission is read at click time, not when the listener is made. A diary without a
		// mission makes this line throw.
		String missionId = diary.getMission().get_id();
		Intent intent = new Intent(DiaryAdapter.getActivity(adapter), MissionPriviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mission_Id", missionId);
		intent.putExtras(bundle);
		DiaryAdapter.getActivity(adapter).startActivity(intent);
	}
}
