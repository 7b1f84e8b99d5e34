/*
 * Handles the image upload for one custom food. On success the uploaded images and the food go to
 * CustomFoodSyncManager.submitFood. On failure it records a failed attempt the same way
 * CustomFoodSyncCallback.handleError does: fail count plus one, status 3, saved, index advanced,
 * onFoodSynced.
 */
package unnamed;

import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.manager.qiniu.GarberaUploadSimpleLister;
import com.garbera.mq.manager.sync.CustomFoodSyncManager;

import java.util.ArrayList;

public final class CustomFoodUploadCallback extends
		GarberaUploadSimpleLister {
	final CustomFood food;
	public CustomFoodUploadCallback(CustomFood argFood){
		this.food = argFood;
	}
	
	@Override
    public void onSuccess(ArrayList<MqImage> images) {
        CustomFoodSyncManager.submitFood(images, food);
    }

	@Override
    public void onFail() {
        if (food.getFailCount() == null) {
            food.setFailCount(0);
        }
        food.setFailCount(food.getFailCount() + 1);
        food.setAsynStatus(3);
        CustomFoodDB.insertOrUpdate(food);
        CustomFoodSyncManager.nextSyncIndex();
        CustomFoodSyncManager.onFoodSynced();
    }
}
