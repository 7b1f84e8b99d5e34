/*
 * Gives Gson the Mission type through a TypeToken subclass, for MissionInfoCallBack's parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.Mission;

class MissionTypeToken extends TypeToken<Mission> {
    final MissionInfoCallBack parent;

    MissionTypeToken(MissionInfoCallBack parent) {
        this.parent = parent;
    }
}
