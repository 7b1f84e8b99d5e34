/*
 * Gives Gson the full generic type ArrayList<TodayScore> through a TypeToken subclass, so score
 * detail rows deserialize as typed objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.TodayScore;

import java.util.ArrayList;

class ScoreDetailListTypeToken extends TypeToken<ArrayList<TodayScore>> {
    final ScoreDetailDataCallBack owner;

    ScoreDetailListTypeToken(final ScoreDetailDataCallBack aThis) {
        owner = aThis;
    }
}
