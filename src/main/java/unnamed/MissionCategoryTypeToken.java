/*
 * Gson type token for List<MissionCategory>, created by MissionCategoryCallBack when it parses
 * categories; the stored callback is not read.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.model.MissionCategory;

import java.util.List;

class MissionCategoryTypeToken extends TypeToken<List<MissionCategory>> {
    final MissionCategoryCallBack callBack;

    MissionCategoryTypeToken(MissionCategoryCallBack callBack){
        this.callBack = callBack;
    }
}
