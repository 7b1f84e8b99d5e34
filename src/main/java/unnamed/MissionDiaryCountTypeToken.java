/*
 * Subclassing TypeToken lets getType return the Mission type, which the diary count callback hands
 * to Gson.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.Mission;

class MissionDiaryCountTypeToken extends TypeToken<Mission> {
    final MissionDiaryCountCallBack parent;

    MissionDiaryCountTypeToken(MissionDiaryCountCallBack missiondiarycountcallback) {
        parent = missiondiarycountcallback;
    }
}
