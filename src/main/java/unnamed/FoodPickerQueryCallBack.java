package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

/**
 * Handles the server response for a food search. On failure it queries the local database with the
 * same keyword, offset and limit.
 */
public class FoodPickerQueryCallBack extends CallBack {
  final String offset;
  final NewFoodPickerActivity activity;
  final String keyword;
  final String limit;

  public FoodPickerQueryCallBack(NewFoodPickerActivity activity, String keyword, String offset, String limit) {
    this.activity = activity;
    this.keyword = keyword;
    this.offset = offset;
    this.limit = limit;
  }

  @Override
  public void parse(JsonObject json) {
    NewFoodPickerActivity.handleSearchResponse(this.activity, json);
    NewFoodPickerActivity.getCancelSearchText(this.activity).setText(R.string.cancel);
  }

  @Override
  public void handleError(VolleyError error, String url) {
    // Fall back to the local food database when the request fails
    NewFoodPickerActivity.showLocalFoods(this.activity, FoodSportDBHelper.getInstance().queryFoods(this.keyword, this.offset, this.limit));
    NewFoodPickerActivity.getCancelSearchText(this.activity).setText(R.string.cancel);
  }
}
