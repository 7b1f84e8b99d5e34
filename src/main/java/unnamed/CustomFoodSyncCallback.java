/*
 * Finishes the upload of one custom food. Success stores it again with status 2, and failure
 * increments its fail count and stores it with status 3. In both cases the manager's sync index is
 * advanced and onFoodSynced is called.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.sync.CustomFoodSyncManager;

/**
 * 同步自定义食物回调
 */
public final class CustomFoodSyncCallback extends CallbackNotToast {
    final CustomFood food;

    public CustomFoodSyncCallback(CustomFood argCf) {
        this.food = argCf;
    }

    @Override
    public void parseOK(JsonObject json) {
        food.setAsynStatus(2);
        CustomFoodDB.insertOrUpdate(food);
        CustomFoodSyncManager.nextSyncIndex();
        CustomFoodSyncManager.onFoodSynced();
    }

    @Override
    public void handleError() {

        // getFailCount can be null for a food that has never failed. It is set to 0 first, so the
        // first failure is counted as 1 rather than throwing on unboxing.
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
