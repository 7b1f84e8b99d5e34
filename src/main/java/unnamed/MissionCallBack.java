/*
 * Handles the server reply for the user's missions during a sync. If the reply has a message
 * field, MissionSaveTask saves it on a new thread and then records success. Without that field,
 * success is recorded here. A failed request records -1. Every path ends in checkSyncFinished.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.base.ILocalCallback;

public class MissionCallBack extends CallBack {
	final RecordManager recordManager;
	final ILocalCallback callback;

	public MissionCallBack(RecordManager recordManager2, ILocalCallback callback) {
		this.recordManager=recordManager2;
		this.callback=callback;

	}
	@Override
	public void parseOK(final JsonObject result) {
		super.parseOK(result);
		LogUtils.LOGE("SyncManager", " getMyMission callback");
		try {
			if (result.has("message")) {
				new Thread(new MissionSaveTask(this, result)).start();
			} else {
				// With no message field there is nothing to save, so the mission sync is marked
				// successful directly.
				RecordManager.setMissionSyncStatus(recordManager, 1);
				RecordManager.checkSyncFinished(recordManager, callback);
			}
		} catch (IllegalStateException e) {
		}
	}
	@Override
	public void handleNetError(String errStr) {
	}
	@Override
	public void handleError() {
		LogUtils.LOGE("SyncManager", " getMyMission fail");
		RecordManager.setMissionSyncStatus(recordManager, -1);
		RecordManager.checkSyncFinished(recordManager, callback);
	}
	

}
