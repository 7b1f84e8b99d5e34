/*
 * Finishes the upload of one MyLines record without showing a toast. On success it stores the
 * record with status 2 and a zero fail count. On failure it stores status 3 and adds one failure.
 * Either way, the optional listener is told afterwards.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.manager.sync.SyncManager;

public class MyLinesSyncCallback extends CallbackNotToast {
	final RecordManager recordManager;
	final MyLines myLines;
	final CallBackListener listener;
	public MyLinesSyncCallback(RecordManager recordManager2, MyLines myLines,
			CallBackListener listener) {
		this.recordManager = recordManager2;
		this.myLines = myLines;
		this.listener = listener;
	}
	public void parseOK(JsonObject result) {
		if (myLines != null) {
			myLines.setAsynStatus(2);
			myLines.setFailCount(0);
			MyLinesDB.insertOrUpdate(myLines);
		}

		if (listener != null){
			listener.parseOK(result);
		}
	}
	public void handleError() {
		super.handleError();
		if (myLines != null) {
			// SyncManager.isNotice is raised only when the record first moves to status 3, not
			// when an already failed record fails again.
			if(myLines.getAsynStatus()!=3){
				SyncManager.isNotice = true;
			}
			myLines.setAsynStatus(3);
			myLines.setAsynStatus(3);
			// A stored record may have a null fail count, so it is set to 0 first. This avoids
			// unboxing null, and a first failure stores 1.
			if(myLines.getFailCount()==null){
				myLines.setFailCount(0);
			}
			myLines.setFailCount(myLines.getFailCount()+1);
			MyLinesDB.insertOrUpdate(myLines);
		}
		if (listener != null){
			listener.handleError();
		}
	}

}
