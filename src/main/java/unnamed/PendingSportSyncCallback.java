/*
 * Finishes a batch upload of pending sports without showing a toast. Each sport gets the batch
 * outcome. Success stores it with status 2 and fail count 0. Failure stores it with status 3 and
 * one more failure, and raises SyncManager.isNotice for any sport not already at 3. The listener,
 * if any, is told afterwards.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.manager.sync.SyncManager;

import java.util.ArrayList;

public class PendingSportSyncCallback extends CallbackNotToast {
	final RecordManager recordManager;
	final ArrayList pendingSports;
	final CallBackListener listener;
	public PendingSportSyncCallback(RecordManager recordManager2,
			ArrayList pendingSports, CallBackListener listener) {
		this.recordManager = recordManager2;
		this.pendingSports = pendingSports;
		this.listener = listener;
	}
	public void parseOK(JsonObject result) {
		// A null or empty list skips the loop, but the listener is still notified.
		if (pendingSports!=null && pendingSports.size() > 0) {
			for (PendingSport pendingSport : (ArrayList<PendingSport>) pendingSports) {
				pendingSport.setAsynStatus(2);
				pendingSport.setFailCount(0);
				PendingSportDB.insertOrUpdate(pendingSport);
			}
		}
		if (listener != null){
			listener.parseOK(result);
		}
	}
	public void handleError() {
		if (pendingSports != null && pendingSports.size() > 0) {
			for (PendingSport pendingSport : (ArrayList<PendingSport>) pendingSports) {
				if(pendingSport.getAsynStatus()!=3){
					SyncManager.isNotice = true;
				}
				pendingSport.setAsynStatus(3);
				// A null fail count is treated as 0, so a first failure stores 1.
				if(pendingSport.getFailCount()==null){
					pendingSport.setFailCount(0);
				}
				pendingSport.setFailCount(pendingSport.getFailCount()+1);
				PendingSportDB.insertOrUpdate(pendingSport);
			}
		}
		if (listener != null){
			listener.handleError();
		}
	}

}
