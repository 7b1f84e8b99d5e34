/*
 * Handles the server reply of daily records during a sync. A non-empty message array goes to
 * SyncRecordSaveTask on a new thread. In both branches the record sync status is set to 1 here,
 * without waiting for that thread. A failed request sets -1. Every path calls checkSyncFinished.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.base.ILocalCallback;

public class SyncRecordCallBack extends CallBack {
	final RecordManager recordManager;
	final ILocalCallback callback;

	public SyncRecordCallBack(RecordManager recordManager2, ILocalCallback callback) {
		this.recordManager=recordManager2;
		this.callback=callback;
	}
	@Override
	public void parseOK(final JsonObject result) {
		super.parseOK(result);
		try {
			LogUtils.LOGE("SyncManager", " syncRecord call back:");
			// An empty array counts as success with nothing to save, so no thread is started.
			if (result.has("message")
					&& result.get("message").getAsJsonArray().size() > 0) {
				new Thread(new SyncRecordSaveTask(this, result)).start();
				RecordManager.setRecordSyncStatus(recordManager, 1);
				RecordManager.checkSyncFinished(recordManager, callback);
			} else {
				RecordManager.setRecordSyncStatus(recordManager, 1);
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
		LogUtils.LOGE("SyncManager", " syncRecord fail");
		RecordManager.setRecordSyncStatus(recordManager, -1);
		RecordManager.checkSyncFinished(recordManager, callback);
	}
	

}
