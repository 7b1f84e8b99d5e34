/*
 * Network callback for a food search. A successful JSON response goes to the activity's
 * delegateSearchResult. On error, the stored keyword, category and source query the local foods
 * through FoodSportDBHelper, and that result goes to delegateLocalSearchResult.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.view.activity.food.FoodReSearchActivity;

public class FoodReSearchCallBack extends CallBack {
    final FoodReSearchActivity activity;
    /**
     * Keyword, category and source are used only on the error path, since parse relies on the
     * response alone.
     */
    final String keyword;
    final String category;
    final String source;

    public FoodReSearchCallBack(FoodReSearchActivity activity, String keyword, String category, String source) {
        this.activity = activity;
        this.keyword = keyword;
        this.category = category;
        this.source = source;
    }

    @Override
    public void parse(JsonObject response) {
        FoodReSearchActivity.delegateSearchResult(activity, response);
    }

    // Falls back to the local food database when the request fails.
    @Override
    public void handleError(VolleyError error, String msg) {
        FoodReSearchActivity.delegateLocalSearchResult(activity, FoodSportDBHelper.getInstance().queryFoods(keyword, category, source));
    }
}
