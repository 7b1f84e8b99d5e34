/*
 * Gives Gson the full List<Unit> type, kept by subclassing TypeToken, so fromJson builds Unit
 * objects from the units array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.Unit;

import java.util.List;

class FoodUnitTypeToken extends TypeToken<List<Unit>> {
    final FoodDetailNutritionCallBack callBack;

    FoodUnitTypeToken(FoodDetailNutritionCallBack callBack) {
        super();
        this.callBack = callBack;
    }
}
