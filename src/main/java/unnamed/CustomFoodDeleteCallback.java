/*
 * Ends a custom-food delete request. On both success and error it clears
 * CustomFoodSyncManager.isCFDeleting and calls onFoodSynced. Only on success is the
 * "delete_cust_food_id" preference blanked.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.sync.CustomFoodSyncManager;
import com.garbera.mq.util.PrefManager;

/**
 * 删除自定义食物回调
 */
public final class CustomFoodDeleteCallback extends CallbackNotToast {

    @Override
    public void parseOK(JsonObject json) {
        CustomFoodSyncManager.isCFDeleting = false;
        PrefManager.getInstance().setString(
                "delete_cust_food_id", "");
        CustomFoodSyncManager.onFoodSynced();
    }

    @Override
    public void handleError() {
        // On error the stored id is left in place. Only the in-progress flag is reset before the
        // manager is notified.
        CustomFoodSyncManager.isCFDeleting = false;
        CustomFoodSyncManager.onFoodSynced();
    }

}
