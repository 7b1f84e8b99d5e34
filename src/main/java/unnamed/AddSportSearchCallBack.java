/*
 * Network callback for a sport search. A server response is handed to the activity's result
 * handler. A failed request reruns the same search against the local food and sport database,
 * using the three query strings kept from the constructor.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.view.activity.sport.AddSportActivity;

public class AddSportSearchCallBack extends CallBack {
    final AddSportActivity activity;
    /**
     * The query strings are used only by the local fallback query in handleError.
     */
    final String queryOne;
    final String queryTwo;
    final String queryThree;

    public AddSportSearchCallBack(AddSportActivity activity, String queryOne, String queryTwo, String queryThree) {
        this.activity = activity;
        this.queryOne = queryOne;
        this.queryTwo = queryTwo;
        this.queryThree = queryThree;
    }

    @Override
    public void parse(JsonObject response) {
        AddSportActivity.handleSearchResult(activity, response);
    }

    // on a network error, fall back to the local database
    @Override
    public void handleError(VolleyError error, String fullUrl) {
        AddSportActivity.handleLocalSearchResult(activity,
                FoodSportDBHelper.getInstance().querySports(queryOne, queryTwo, queryThree));
    }
}
