/*
 * Runnable that stores server-side pedometer records locally. It first calls synVisitorToLoginUser
 * for the current user id, then turns each element of message into a Pedometer array via
 * PedometerJsonHelper.nestedPedometer, stamps every record with that user id, inserts the whole
 * list in one call and posts RefreshPedometerEvent.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Pedometer;
import com.garbera.mq.data.datasource.PedometerDB;
import com.garbera.mq.data.helper.PedometerJsonHelper;
import com.garbera.mq.event.RefreshPedometerEvent;
import com.garbera.mq.view.activity.pemometer.PedometerManage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/** 这里只处理服务器端的pedometer数据 */
class PedometerSaveTask implements Runnable {

    final PedometerSyncCallback callback;
    final JsonObject response;

    PedometerSaveTask(PedometerSyncCallback callback, JsonObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        JsonArray jarr = response.get("message").getAsJsonArray();
        String userId = MqHelper.getUserId();
        PedometerDB.synVisitorToLoginUser(userId);
        ArrayList<Pedometer> pedometers = new ArrayList<Pedometer>();
        // An empty message array skips the insert, but the refresh event is still posted.
        if (jarr != null && jarr.size() > 0) {
            for (int i = 0; i < jarr.size(); i++) {
                JsonObject jobj = jarr.get(i).getAsJsonObject();
                Gson gson = new Gson();
                Pedometer[] pd = gson.fromJson(
                        PedometerJsonHelper.nestedPedometer(jobj),
                        Pedometer[].class);
                // A null Gson result for one element is skipped; e.g. three elements yielding 2
                // records, null and 3 records insert 5 in total.
                if (pd != null) {
                    for (Pedometer p : pd) {
                        p.setUserId(userId);
                        pedometers.add(p);
                    }
                }
            }
            PedometerManage.getInstance().insertPedometerToDB(pedometers);
        }
        EventBus.getDefault().post(new RefreshPedometerEvent());
    }
}
