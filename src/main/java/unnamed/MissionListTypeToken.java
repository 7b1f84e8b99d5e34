/*
 * Gson token for ArrayList<Mission>, used by CategoryParseRunnable to parse a mission array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.Mission;

import java.util.ArrayList;

class MissionListTypeToken extends TypeToken<ArrayList<Mission>>{
    final CategoryParseRunnable runnable;

    MissionListTypeToken(CategoryParseRunnable runnable){
        this.runnable = runnable;
    }
}
