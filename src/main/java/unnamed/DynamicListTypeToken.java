/*
 * Gives Gson the ArrayList<Dynamic> target type used by DynamicFeedCallBack.parse; the callback it
 * stores is not read here.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.model.dynamicmodels.Dynamic;

import java.util.ArrayList;

class DynamicListTypeToken extends TypeToken<ArrayList<Dynamic>> {
    final DynamicFeedCallBack callBack;

    DynamicListTypeToken(DynamicFeedCallBack callBack) {
        this.callBack = callBack;
    }
}
