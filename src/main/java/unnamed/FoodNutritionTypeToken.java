/*
 * Gives Gson the full List<FoodNutritional> type, which erasure would hide, so fromJson can build
 * nutrient objects from the JSON array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.model.FoodNutritional;

import java.util.List;

class FoodNutritionTypeToken extends TypeToken<List<FoodNutritional>> {
    final FoodDetailNutritionCallBack callBack;

    FoodNutritionTypeToken(FoodDetailNutritionCallBack callBack) {
        super();
        this.callBack = callBack;
    }
}
