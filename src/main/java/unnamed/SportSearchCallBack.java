/*
 * Handles the reply to a sport search on NewSportPickerActivity. A parsed reply goes to
 * handleSearchResponse; in handleError the keyword, sport type and user id captured at
 * construction query the local database instead. Either way the search cancel button is set back
 * to cancel.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.view.activity.sport.NewSportPickerActivity;

public class SportSearchCallBack extends CallBack {

    // Falls back to the local database when the request fails
    @Override
    public void handleError(VolleyError volleyerror, String s)
    {
        NewSportPickerActivity.setSearchResults(activity, FoodSportDBHelper.getInstance().querySports(keyword, sportType, userId));
        NewSportPickerActivity.getSearchCancelButton(activity).setText(R.string.cancel);
    }

    @Override
    public void parse(JsonObject jsonobject)
    {
        NewSportPickerActivity.handleSearchResponse(activity, jsonobject);
        NewSportPickerActivity.getSearchCancelButton(activity).setText(R.string.cancel);
    }

    /**
     * Held so the error fallback repeats exactly the search that was sent.
     */
    final NewSportPickerActivity activity;
    final String keyword;
    final String sportType;
    final String userId;

    public SportSearchCallBack(NewSportPickerActivity newsportpickeractivity, String s, String s1, String s2)
    {
        activity = newsportpickeractivity;
        keyword = s;
        sportType = s1;
        userId = s2;
    }
}
