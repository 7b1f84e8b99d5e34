/*
 * Handles one page of foods for a category list. Page 0 replaces the list and later pages are
 * added to it. An empty page sets the activity's loading-more flag and hides the list's more
 * progress. The adapter is notified after each page with result 1; any other result changes
 * nothing.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonObject;
import com.garbera.mq.data.model.FoodNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.discover.food.FoodCategoryDetailActivity;

public class FoodCategoryPageCallBack extends CallBack {
    final FoodCategoryDetailActivity activity;
    final int page;

    public FoodCategoryPageCallBack(FoodCategoryDetailActivity act, int page) {
        super();
        activity = act;
        this.page = page;
    }

    public void parse(JsonObject response) {
        Log.v("FOOD", response.toString());
        if(response.get("result").getAsInt() == 1) {
            FoodNet[] foods = activity.gson.fromJson(response.get("message"), FoodNet[].class);
            // Clearing only on page 0 lets a reload start fresh, while later pages keep the rows
            // already loaded.
            if(page == 0) {
                FoodCategoryDetailActivity.getFoods(activity).clear();
            }

            if(foods.length == 0) {
                FoodCategoryDetailActivity.setLoadingMore(activity, true);
                FoodCategoryDetailActivity.getListView(activity).hideMoreProgress();
            }

            for(FoodNet food : foods) {
                FoodCategoryDetailActivity.getFoods(activity).add(food);
            }

            FoodCategoryDetailActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}
