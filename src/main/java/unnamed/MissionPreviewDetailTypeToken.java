/*
 * A TypeToken subclass whose getType yields Mission, so the detail callback can pass that type to
 * Gson. The callback reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.Mission;

class MissionPreviewDetailTypeToken extends TypeToken<Mission>{
    final MissionPreviewDetailCallBack callBack;

    MissionPreviewDetailTypeToken(MissionPreviewDetailCallBack missionPreviewDetailCallBack) {
        this.callBack=missionPreviewDetailCallBack;
    }
}
