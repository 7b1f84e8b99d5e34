package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.food.FoodPickerActivity;

/**
 * The answer to a food search or hot-list page. When the request fails, the same page is searched in
 * the local food database, whose answer has the server's form.
 */
public class SearchCallBack extends CallBack {
	final FoodPickerActivity activity;
	final String keyword;
	final String offset;
	final String size;

	public SearchCallBack(FoodPickerActivity activity, String keyword, String offset, String size) {
		this.activity = activity;
		this.keyword = keyword;
		this.offset = offset;
		this.size = size;
	}

	@Override
	public void parse(JsonObject jsonObject) {
		FoodPickerActivity.dispatchSearchResponse(activity, jsonObject);
	}

	@Override
	public void handleError(VolleyError error, String url) {
		LogUtils.LOGE(FoodPickerActivity.getLogTag(), "url:" + url);
		FoodPickerActivity.dispatchSearchResponse(activity,
				FoodSportDBHelper.getInstance().queryFoods(keyword, offset, size));
	}
}
