/*
 * Handles the today-score sync response. A response is parsed and saved by TodayScoreSaveTask on a
 * new thread, and the no-network case is ignored. A network error deletes the stored MqNetdata
 * entry keyed by the today-score URL, if one exists.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.common.Config;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.net.base.CallBack;

public final class SyncTodayScoreCallback extends CallBack {

    @Override
    public void parse(JsonObject json) {
        new Thread(new TodayScoreSaveTask(this, json)).start();
    }

    @Override
    public void handleErrorWithoutNet() {
    }

    @Override
    public void handleNetError(String msg) {
        MqNetdata mqNetdata = MqApplication.getInstance().getDaoSession().getMqNetdataDao().load(Config.SERVERURL + "synchronous/todayScore");
        if (mqNetdata != null)
            MqApplication.getInstance().getDaoSession().getMqNetdataDao().delete(mqNetdata);
    }
}
