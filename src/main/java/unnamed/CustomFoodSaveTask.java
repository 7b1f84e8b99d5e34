/*
 * Turns the message array of a custom-food download into local records on a background thread.
 * Each food is re-keyed by its unique id, assigned to the current user, marked with sync status 2,
 * and saved together with one unit row carrying its per-unit calories. The download flag in
 * CustomFoodSyncManager is cleared at the end, whether or not anything was saved.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.datasource.FoodUnitDB;
import com.garbera.mq.manager.sync.CustomFoodSyncManager;

import java.util.ArrayList;

class CustomFoodSaveTask implements Runnable {
    final CustomFoodDownloadCallback callback;
    final  JsonObject json;

    CustomFoodSaveTask(CustomFoodDownloadCallback callback, JsonObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // A missing or non-array message gives null, so the loop is skipped and only the flag
        // reset runs.
        JsonArray arr = json.has("message") && json.get("message").isJsonArray()
                ? json.getAsJsonArray("message") : null;
        if (arr != null && !arr.isJsonNull() && arr.size() > 0) {
            Gson gson = new Gson();
            ArrayList<CustomFood> foods = gson.fromJson(arr, new CustomFoodListTypeToken(this).getType());
            if (foods != null && foods.size() > 0) {
                for (CustomFood food : foods) {
                    if (food.getPhotos() != null && food.getPhotos().size() > 0) {
                        // Photos are joined with a leading separator, so photos a and b give
                        // ";a;b".
                        food.setImages("");
                        for (String photo : food.getPhotos()) {
                            food.setImages(food.getImages() + ";" + photo);
                        }
                    }
                    food.setAsynStatus(2);
                    food.set_id(food.getUniqueId());
                    food.setUserId(MqHelper.getUserId());
                    food.setDefaultUnit(food.getUnit());
                    food.setFoodUnit(food.getUnit());
                    food.setFoodNum(food.getNum());
                    if (food.getCalory() != null)
                        food.setTakeInCalory(food.getCalory().intValue());
                    CustomFoodDB.insertOrUpdate(food);

                    // 添加单位数据
                    Unit unit = new Unit();
                    unit.setName(food.getUnit());
                    unit.setFood_id(food.get_id());
                    // Per-unit calories are total intake divided by the count, so 300 over 2 gives
                    // 150; a count of zero or less leaves the unit's calories unset rather than
                    // dividing by it.
                    if (food.getNum() > 0)
                        unit.setCalory(food.getTakeInCalory() / food.getNum());

                    // Units already stored for this food are deleted first, so the unit written
                    // next replaces any from earlier downloads.
                    FoodUnitDB.deleteByFoodId(food.get_id());
                    FoodUnitDB.insertOrUpdate(unit);
                }
            }
        }
        CustomFoodSyncManager.isCFDowning = false;
    }
}
