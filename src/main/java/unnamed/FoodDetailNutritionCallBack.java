/*
 * Fills the food detail screen from a server reply that holds a food's nutrients and units. All
 * nutrients go to the activity's full list, and at most 4 go to the shown local list. A footer
 * view is kept so that FoodDetailRefreshListener can later show all of them. Unit names become the
 * keyboard's extra selection data. If the reply fails, errors, or has neither nutrients nor units,
 * units are loaded locally by food id instead.
 */
package unnamed;

import android.view.View;
import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FoodDetailNutritionCallBack extends CallBack {
    final FoodDetailActivity activity;

    public FoodDetailNutritionCallBack(FoodDetailActivity aty) {
        super();
        activity = aty;
    }

    public void parse(JsonObject response) {
        if(response.get("result").getAsInt() == 1 && response.has("message") && !response.get("message").isJsonNull()) {
            JsonObject message = response.get("message").getAsJsonObject();
            JsonArray nutrients = message.getAsJsonObject().get("nutrientInfoArr").getAsJsonArray();
            // No nutrients hides the content layout.
            if(nutrients == null || nutrients.isJsonNull() || nutrients.size() <= 0) {
                FoodDetailActivity.getContentLayout(activity).setVisibility(View.GONE);
            }
            else {
                FoodDetailActivity.setNutritionList(activity, (List) activity.gson.fromJson(nutrients, new FoodNutritionTypeToken(this).getType()));
                if(FoodDetailActivity.getNutritionList(activity) == null || FoodDetailActivity.getNutritionList(activity).size() == 0) {
                    FoodDetailActivity.getContentLayout(activity).setVisibility(View.GONE);
                }
                else {
                    FoodDetailActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                    FoodDetailActivity.getLocalNutritionals(activity).clear();
                    // Example: 6 nutrients show the footer and the first 4 rows; 3 nutrients
                    // remove the footer and show all 3.
                    if(FoodDetailActivity.getNutritionList(activity).size() > 4) {
                        FoodDetailActivity.getFooterView(activity).setVisibility(View.VISIBLE);
                        FoodDetailActivity.getLocalNutritionals(activity).addAll(FoodDetailActivity.getNutritionList(activity).subList(0, 4));
                    }
                    else {
                        FoodDetailActivity.getUnitList(activity).removeFooterView(FoodDetailActivity.getFooterView(activity));
                        FoodDetailActivity.getLocalNutritionals(activity).addAll(FoodDetailActivity.getNutritionList(activity));
                    }
                }
            }

            JsonArray units = message.getAsJsonObject().get("units").getAsJsonArray();
            if(units != null && !units.isJsonNull() && units.size() > 0) {
                FoodDetailActivity.setUnits(activity, (List) activity.gson.fromJson(units, new FoodUnitTypeToken(this).getType()));
                if(FoodDetailActivity.getUnits(activity) != null && FoodDetailActivity.getUnits(activity).size() > 0) {
                    List<String> unitNames = new ArrayList<>();
                    // Units with a null name are skipped, so the name list can be shorter than the
                    // unit list.
                    for(Unit unit : (List<Unit>) FoodDetailActivity.getUnits(activity)) {
                        if(unit.getName() != null) {
                            unitNames.add(unit.getName());
                        }
                        // This runs on each pass with the growing list, so after the loop the
                        // keyboard holds every non-null name.
                        FoodDetailActivity.getNumberKeyboard(activity).setExtSelectionData(unitNames, null);
                    }
                }
            }

            // Local units are loaded only when both lists are empty; a reply with either one keeps
            // the server data.
            if(FoodDetailActivity.getNutritionList(activity).size() == 0 && FoodDetailActivity.getUnits(activity).size() == 0) {
                FoodDetailActivity.loadLocalUnits(activity, FoodDetailActivity.getFoodId(activity));
            }
            // The adapter is notified on every reply with result 1, even when the lists were left
            // unchanged.
            FoodDetailActivity.getUnitAdapter(activity).notifyDataSetChanged();
        }
        else {
            FoodDetailActivity.loadLocalUnits(activity, FoodDetailActivity.getFoodId(activity));
        }
    }

    /**
     * A network error falls back to the same local unit load as a failed reply.
     */
    public void handleError(VolleyError error, String message) {
        FoodDetailActivity.loadLocalUnits(activity, FoodDetailActivity.getFoodId(activity));
    }
}
