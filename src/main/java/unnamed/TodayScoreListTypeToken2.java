/*
 * Supplies Gson the generic type ArrayList<TodayScore> so today's task array deserializes into
 * typed task objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.TodayScore;

import java.util.ArrayList;

class TodayScoreListTypeToken2 extends TypeToken<ArrayList<TodayScore>> {
    final ScoreActivityDataCallBack owner;

    TodayScoreListTypeToken2(final ScoreActivityDataCallBack aThis) {
        owner = aThis;
    }
}
