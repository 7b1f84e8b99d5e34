/*
 * Handles a food search response. Result 1 appends the returned foods to the activity's result
 * list, merges locally stored gram values into them and refreshes the result adapter. Result 2 and
 * other codes show a toast. A network error triggers a query of the local food database with the
 * same keyword and categories, and the object it returns goes through the same parse path. After
 * any result code is handled, the loading dialog is dismissed if it is showing.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.model.FoodNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.food.FoodSearchActivity;

public class FoodSearchCallBack extends CallBack {

	final FoodSearchActivity activity;

	final String keyword;
	final String category;
	final String subCategory;
	
	public FoodSearchCallBack(FoodSearchActivity activity, String keyword, String category, String subCategory) {
		this.activity = activity;
		this.keyword = keyword;
		this.category = category;
		this.subCategory = subCategory;
	}
	
	@Override
	public void parse(JsonObject jObject) {
		int result = jObject.get("result").getAsInt();
		FoodNet[] temp;

		if (result == 1) {
			temp = activity.gson.fromJson(jObject.get("message"),
					FoodNet[].class);

			// An empty page while results already exist means paging has reached the end, so
			// loading stops and the footer progress is hidden. An empty first page instead falls
			// through to the not-found hint.
			if (temp.length == 0 && FoodSearchActivity.getResultFoods(activity).size() != 0) {
				FoodSearchActivity.setSearchEnded(activity, true);
				FoodSearchActivity.getResultList(activity).hideMoreProgress();
			}

			for (FoodNet item : temp) {
				if (item != null) {
					FoodSearchActivity.getResultFoods(activity).add(item);
				}
			}

			FoodSearchActivity.mergeLocalGrams(activity, FoodSearchActivity.getResultFoods(activity));

			if (FoodSearchActivity.getResultFoods(activity).isEmpty()) {
				// Search type 1 is the one set when a non-empty key was entered; only then is the
				// not-found hint filled with the search key.
				if (FoodSearchActivity.getSearchType(activity) == 1) {
					FoodSearchActivity.getHeaderHintText(activity)
							.setText(
									String.format("居然没有搜索到\"%s\" T_T！",
											FoodSearchActivity.getSearchBar(
													activity).getSearchKey()));
				}

			} else {
				FoodSearchActivity.getSearchingLayout(activity).setVisibility(
						View.GONE);

				FoodSearchActivity.getResultAdapter(activity).setKeyword(
						FoodSearchActivity.getSearchBar(activity)
								.getSearchKey());

				FoodSearchActivity.getResultAdapter(activity)
						.notifyDataSetChanged();
			}
		} else if (result == 2) {
			String message = jObject.get("message").getAsString();
			UIUtils.showToast(activity,
					activity.getString(R.string.search_no_match_found) + message);
		} else {
			UIUtils.showToast(activity, activity.getString(R.string.search_failed));
		}
		if (FoodSearchActivity.getLoadingDialog(activity).isShowing()) {
			FoodSearchActivity.getLoadingDialog(activity).dismiss();
		}
	}

	
	
	@Override
	public void handleError(VolleyError ve, String errorMsg) {
		// The local query result must have the same result and message shape as the server
		// response, because parse reads it unchanged.
		JsonObject jObj = FoodSportDBHelper.getInstance().queryFoods(keyword,category,subCategory);
		parse(jObj);
	}



}
