/*
 * TypeToken subclass that gives Gson the full ArrayList<Dynamic> type at runtime; the owner field
 * holds the callback that created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.model.dynamicmodels.Dynamic;

import java.util.ArrayList;

class HomePageDynamicTypeToken extends TypeToken<ArrayList<Dynamic>> {

    final HomePageDynamicListCallBack owner;

    HomePageDynamicTypeToken(HomePageDynamicListCallBack owner) {
        super();
        this.owner = owner;
    }
}
