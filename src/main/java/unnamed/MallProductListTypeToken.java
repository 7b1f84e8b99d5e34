/*
 * Gives Gson the full generic type ArrayList<MallProduct>, so a parsed JSON array becomes
 * MallProduct objects and not untyped maps.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.model.MallProduct;

import java.util.ArrayList;

class MallProductListTypeToken extends TypeToken<ArrayList<MallProduct>> {
    final MallProductsCallBack parent;

    MallProductListTypeToken(MallProductsCallBack parent) {
        this.parent = parent;
    }
}
