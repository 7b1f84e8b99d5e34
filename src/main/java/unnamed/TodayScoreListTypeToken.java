/*
 * Subclassing Gson's TypeToken keeps the ArrayList<TodayScore> type, so TodayScoreSaveTask can
 * deserialize the todayscore array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.TodayScore;

import java.util.ArrayList;

class TodayScoreListTypeToken extends TypeToken<ArrayList<TodayScore>> {
    final TodayScoreSaveTask owner;

    TodayScoreListTypeToken(TodayScoreSaveTask owner) {
        this.owner = owner;
    }
}
