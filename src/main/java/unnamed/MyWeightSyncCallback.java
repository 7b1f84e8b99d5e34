/*
 * Finishes the upload of one MyWeight record without showing a toast. On success it saves the
 * weight with status 2 and a zero fail count. On failure it saves status 3 and adds one failure.
 * Either way, the optional listener is told afterwards.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.manager.sync.SyncManager;

public class MyWeightSyncCallback extends CallbackNotToast {
	final RecordManager recordManager;
	final MyWeight myWeight;
	final CallBackListener listener;
	public MyWeightSyncCallback(RecordManager recordManager2, MyWeight myWeight,
			CallBackListener listener) {
		this.recordManager = recordManager2;
		this.myWeight = myWeight;
		this.listener = listener;
	}
	public void parseOK(JsonObject result) {
		if (myWeight != null) {
			myWeight.setAsynStatus(2);
			myWeight.setFailCount(0);
			WeightDB.updateWeight(myWeight);
		}

		if (listener != null){
			listener.parseOK(result);
		}
	}
	public void handleError() {
		super.handleError();
		if (myWeight != null) {
			// The notice flag is raised only when the weight first moves to status 3. Repeated
			// failures of an already failed record leave it alone.
			if(myWeight.getAsynStatus()!=3){
				SyncManager.isNotice = true;
			}
			myWeight.setAsynStatus(3);
			// A null fail count is treated as 0 before the increment, so a first failure stores 1.
			if(myWeight.getFailCount()==null){
				myWeight.setFailCount(0);
			}
			myWeight.setFailCount(myWeight.getFailCount()+1);
			WeightDB.updateWeight(myWeight);
		}
		if (listener != null){
			listener.handleError();
		}
	}

}
