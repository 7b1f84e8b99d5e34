/*
 * On a successful sync reply, stores the message element's JSON text in the static
 * MainActivity.missionCategoryString; toString serializes the element, so a string value keeps its
 * surrounding quotes.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.view.activity.MainActivity;

public class MissionCategoryCallback extends CallbackNotToast {
    public MissionCategoryCallback(SyncManager syncManager) {
        super();
        this.syncManager = syncManager;
    }

    @Override
    public void parseOK(JsonObject jobject)
    {
        MainActivity.missionCategoryString = jobject.get("message").toString();
    }

    final SyncManager syncManager;
}
