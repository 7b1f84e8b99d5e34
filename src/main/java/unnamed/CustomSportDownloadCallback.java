/*
 * Saves a successful custom-sport download locally. Each sport in the message array is re-keyed by
 * its unique id, given to the current user, marked with sync status 2, given a time of 60 when
 * none is set, and stored. The downloading flag is cleared afterwards, even when the array is
 * absent or empty.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.sync.CustomSportSyncManager;

import java.util.ArrayList;

public final class CustomSportDownloadCallback extends CallbackNotToast {

    @Override
    public void parseOK(JsonObject json) {
        JsonElement msg = json.get("message");
        // A missing or JSON-null message becomes null, so the save loop is skipped.
        JsonArray arr = (msg != null && !msg.isJsonNull()) ? msg.getAsJsonArray() : null;
        if (arr != null && !arr.isJsonNull() && arr.size() > 0) {
            Gson gson = new Gson();
            ArrayList<CustomSport> sports = gson.fromJson(arr, new CustomSportListTypeToken(this).getType());
            if (sports != null && sports.size() > 0) {
                for (CustomSport sport : sports) {
                    sport.setAsynStatus(2);
                    sport.set_id(sport.getUniqueId());
                    sport.setUserId(MqHelper.getUserId());
                    if (sport.getTime() == null)
                        sport.setTime(60);
                    CustomSportDB.insertOrUpdate(sport);
                }
            }
        }
        CustomSportSyncManager.isCSDowning = false;
    }
}
