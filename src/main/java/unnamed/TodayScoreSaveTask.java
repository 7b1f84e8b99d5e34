/*
 * Saves today's scores from the sync response on a background thread. Only when result is 1 is the
 * message.todayscore array read, stored with insertOrReplaceInTx, and followed by a
 * SignInVisibleEvent on the default EventBus.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.TodayScore;
import com.garbera.mq.data.datasource.TodayScoreDB;
import com.garbera.mq.event.score.SignInVisibleEvent;
import com.garbera.mq.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

class TodayScoreSaveTask implements Runnable {
    final SyncTodayScoreCallback callback;
    final JsonObject json;

    TodayScoreSaveTask(SyncTodayScoreCallback callback, JsonObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // Any other result value is dropped with no log, store or event.
        if (json.get("result").getAsInt() == 1) {
            LogUtils.LOGE("syn", "同步今日积分完成");
            JsonArray arr = json.get("message").getAsJsonObject().get("todayscore").getAsJsonArray();
            // An empty array stores nothing and posts no event.
            if (arr != null && arr.size() > 0) {
                Gson gson = new Gson();
                ArrayList<TodayScore> scores = gson.fromJson(arr, new TodayScoreListTypeToken(this).getType());
                TodayScoreDB.insertOrReplaceInTx(scores);
                EventBus.getDefault().post(new SignInVisibleEvent());
            }
        }
    }
}
