/*
 * Subclassing Gson's TypeToken keeps the generic List<CustomFood> type at runtime, so
 * CustomFoodSaveTask can deserialize a JSON array into foods.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.CustomFood;

import java.util.List;

class CustomFoodListTypeToken extends TypeToken<List<CustomFood>> {
    final CustomFoodSaveTask owner;

    CustomFoodListTypeToken(CustomFoodSaveTask owner) {
        this.owner = owner;
    }
}
