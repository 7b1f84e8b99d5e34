/*
 * Records the result of uploading one custom sport, then calls nextSyncIndex and onSportSynced on
 * both paths. Success marks the sport with status 2; failure marks it with status 3 and adds one
 * to its fail count.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.manager.sync.CustomSportSyncManager;

public final class CustomSportUpdateCallback extends CallbackNotToast {
    final CustomSport sport;

    public CustomSportUpdateCallback(final CustomSport sport) {
        this.sport = sport;
    }

    @Override
    public void parseOK(JsonObject json) {
        sport.setAsynStatus(2);
        CustomSportDB.insertOrUpdate(sport);

        CustomSportSyncManager.nextSyncIndex();
        CustomSportSyncManager.onSportSynced();
    }

    @Override
    public void handleError() {
        // A sport that has never failed has a null count, so it starts at 0 and becomes 1 after
        // this failure.
        if (sport.getFailCount() == null)
            sport.setFailCount(0);
        sport.setFailCount(sport.getFailCount()+1);
        sport.setAsynStatus(3);
        CustomSportDB.insertOrUpdate(sport);

        CustomSportSyncManager.nextSyncIndex();
        CustomSportSyncManager.onSportSynced();
    }
}
