/*
 * Completion callback for one sport upload during a post sync. On both success and failure it
 * checks RecordManager's sport post count against the number of sports posted. Only when they are
 * equal does it set the sport post status (1 on success, -1 on failure) and run the overall post
 * check.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.LogUtils;

import java.util.Set;

public class SportPostCallBack extends CallBack {
	final RecordManager recordManager;
	final Set postedSports;
	final CallBackListener listener;
	public SportPostCallBack(RecordManager recordManager2, Set postedSports,
			CallBackListener listener) {
		this.recordManager = recordManager2;
		this.postedSports = postedSports;
		this.listener = listener;
	}

	@Override
	public void parseOK(JsonObject result) {
		super.parseOK(result);
		LogUtils.LOGE("SyncManager", "  postSport callback");
		if (RecordManager.getSportPostCount(recordManager) == postedSports.size()) {
			RecordManager.setSportPostStatus(recordManager, 1);
			RecordManager.checkPostFinished(recordManager, listener);
		}
	}

	@Override
	public void handleNetError(String errStr) {
	}

	@Override
	public void handleError() {
		LogUtils.LOGE("SyncManager", "  postSport acll error");
		super.handleError();

		// Example: with two sports posted, a failure that reads a count of 1 does nothing, and one
		// that reads 2 records -1 and finishes.
		if (RecordManager.getSportPostCount(recordManager) == postedSports.size()) {
			RecordManager.setSportPostStatus(recordManager, -1);
			RecordManager.checkPostFinished(recordManager, listener);
		}
	}
}
