/*
 * Ends a custom-sport delete request. Both outcomes clear the deleting flag and notify
 * CustomSportSyncManager, but only success empties the stored delete_cust_sport_id preference, so
 * after an error it keeps its value.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.sync.CustomSportSyncManager;
import com.garbera.mq.util.PrefManager;

public final class CustomSportDeleteCallback extends CallbackNotToast {

    @Override
    public void parseOK(JsonObject json) {
        CustomSportSyncManager.isCSDeleting = false;
        PrefManager.getInstance().setString("delete_cust_sport_id", "");

        CustomSportSyncManager.onSportSynced();
    }

    @Override
    public void handleError() {
        CustomSportSyncManager.isCSDeleting = false;

        CustomSportSyncManager.onSportSynced();
    }
}
