/*
 * Finishes a batch upload of pending foods without showing a toast. Every food in the batch gets
 * the same outcome. On success each is stored with status 2 and fail count 0. On failure each is
 * stored with status 3 and its fail count raised by one. The listener, if any, is told after the
 * loop.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.manager.sync.SyncManager;

import java.util.ArrayList;

public class PendingFoodSyncCallback extends CallbackNotToast {
	final RecordManager recordManager;
	final ArrayList pendingFoods;
	final CallBackListener listener;
	public PendingFoodSyncCallback(RecordManager recordManager2,
			ArrayList pendingFoods, CallBackListener listener) {
		this.recordManager = recordManager2;
		this.pendingFoods = pendingFoods;
		this.listener = listener;
	}
	public void parseOK(JsonObject result) {
		if (pendingFoods != null) {
			for (PendingFood pendingFood : (ArrayList<PendingFood>) pendingFoods) {
				pendingFood.setAsynStatus(2);
				pendingFood.setFailCount(0);
				PendingFoodDB.insertOrUpdate(pendingFood);
			}
		}
		if (listener != null){
			listener.parseOK(result);
		}
	}
	public void handleError() {
		if (pendingFoods != null) {
			for (PendingFood pendingFood : (ArrayList<PendingFood>) pendingFoods) {
				// isNotice is set if any food in the batch was not already at 3. Foods that had
				// already failed only add to their count.
				if(pendingFood.getAsynStatus()!=3){
					SyncManager.isNotice = true;
				}
				pendingFood.setAsynStatus(3);
				// A null fail count becomes 0 first, so a first failure stores 1 instead of
				// unboxing null.
				if(pendingFood.getFailCount()==null){
					pendingFood.setFailCount(0);
				}
				pendingFood.setFailCount(pendingFood.getFailCount()+1);
				PendingFoodDB.insertOrUpdate(pendingFood);
			}
		}
		if (listener != null){
			listener.handleError();
		}
	}

}
