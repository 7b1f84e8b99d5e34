/*
 * Completion callback for one food upload request during a post sync. On both success and failure
 * it compares RecordManager's food post count with the number of foods posted. Only when they
 * match does it set the food post status (1 on success, -1 on failure) and run the overall post
 * check.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.util.LogUtils;

import java.util.Set;

public class FoodPostCallBack extends CallBack {
	final RecordManager recordManager;
	final Set postedFoods;
	final CallBackListener listener;
	public FoodPostCallBack(RecordManager recordManager2, Set postedFoods,
			CallBackListener listener) {
		this.recordManager=recordManager2;
		this.postedFoods=postedFoods;
		this.listener=listener;
	}
	@Override
	public void parseOK(JsonObject result) {
		super.parseOK(result);
		LogUtils.LOGE("SyncManager", "  postFood callback");
		// Example: with three foods posted, a callback that reads a count of 2 does nothing. Only
		// the one that reads 3 finishes the food step.
		if (RecordManager.getFoodPostCount(recordManager) == postedFoods.size()) {
			RecordManager.setFoodPostStatus(recordManager, 1);
			RecordManager.checkPostFinished(recordManager, listener);
		}
	}
	
	@Override
	public void handleNetError(String errStr) {
	}
	
	@Override
	public void handleError() {
		super.handleError();
		LogUtils.LOGE("SyncManager", "  postFood callback err");
		if (RecordManager.getFoodPostCount(recordManager) == postedFoods.size()) {
			RecordManager.setFoodPostStatus(recordManager, -1);
			RecordManager.checkPostFinished(recordManager, listener);
		}
	}
	

}
