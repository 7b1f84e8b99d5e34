/*
 * Stores the mission array from a sync reply off the calling thread. It then marks the mission
 * sync successful and checks whether the whole sync has finished.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.manager.RecordManager;

class MissionSaveTask implements Runnable {
	final MissionCallBack owner;
	final JsonObject object;

	MissionSaveTask(MissionCallBack missionCallBack,
			JsonObject json) {
		this.owner = missionCallBack;
		this.object = json;
	}

	public void run() {
		RecordManager.saveMissions(owner.recordManager, object.get("message").getAsJsonArray());
		RecordManager.setMissionSyncStatus(owner.recordManager, 1);
		RecordManager.checkSyncFinished(owner.recordManager, owner.callback);
	}
}
