/*
 * Completion callback for one weight upload during a post sync. On both success and failure it
 * compares RecordManager's weight post count with the number of weights posted. Only when they
 * match does it set the weight post status (1 on success, -1 on failure) and run the overall post
 * check.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.LogUtils;

import java.util.ArrayList;

public class WeightPostCallBack extends CallBack {

	final RecordManager recordManager;
	final ArrayList postedWeights;
	final CallBackListener listener;

	public WeightPostCallBack(RecordManager recordManager2, ArrayList postedWeights, CallBackListener listener) {
		this.recordManager=recordManager2;
		this.postedWeights=postedWeights; 
		this.listener=listener;

	}

	@Override
	public void parseOK(JsonObject result) {
		LogUtils.LOGE("SyncManager",
				"  postWeight  call back: ");
		super.parseOK(result);
		if (RecordManager.getWeightPostCount(recordManager) == postedWeights.size()) {
			RecordManager.setWeightPostStatus(recordManager, 1);
			RecordManager.checkPostFinished(recordManager, listener);
		}
	}

	@Override
	public void handleNetError(String errStr) {
	}

	@Override
	public void handleError() {
		LogUtils.LOGE("SyncManager",
				"  postWeight  call back error");
		super.handleError();

		// On failure, the last expected callback still completes the weight step with -1, so the
		// post check is not left waiting.
		if (RecordManager.getWeightPostCount(recordManager) == postedWeights.size()) {
			RecordManager.setWeightPostStatus(recordManager, -1);
			RecordManager.checkPostFinished(recordManager, listener);
		}
	}

}
