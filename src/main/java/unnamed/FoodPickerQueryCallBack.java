package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

/**
 * Handles the server response for a food search. On failure it queries the local database with the
 * same keyword, category and user.
 */
public class FoodPickerQueryCallBack extends CallBack {
  final String category;
  final NewFoodPickerActivity activity;
  final String keyword;
  final String userId;

  public FoodPickerQueryCallBack(NewFoodPickerActivity paramNewFoodPickerActivity, String paramString1, String paramString2, String paramString3) {
    this.activity = paramNewFoodPickerActivity;
    this.keyword = paramString1;
    this.category = paramString2;
    this.userId = paramString3;
  }

  @Override
  public void parse(JsonObject paramJsonObject) {
    NewFoodPickerActivity.handleSearchResponse(this.activity, paramJsonObject);
    NewFoodPickerActivity.getCancelSearchText(this.activity).setText(R.string.cancel);
  }

  @Override
  public void handleError(VolleyError paramVolleyError, String paramString) {
    // Fall back to the local food database when the request fails
    NewFoodPickerActivity.showLocalFoods(this.activity, FoodSportDBHelper.getInstance().queryFoods(this.keyword, this.category, this.userId));
    NewFoodPickerActivity.getCancelSearchText(this.activity).setText(R.string.cancel);
  }
}
