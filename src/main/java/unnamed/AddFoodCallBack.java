/*
 * Delivers food search results to AddFoodActivity.handleSearchResult: the server's JSON when the
 * request succeeds, or a result from the local food database when it fails.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.view.activity.food.AddFoodActivity;

public class AddFoodCallBack extends CallBack {

	final AddFoodActivity activity;
	final String key;
	final String type;
	final String date;
	
	public AddFoodCallBack(AddFoodActivity activity, String key, String type, String date) {
		this.activity = activity;
		this.key = key;
		this.type = type;
		this.date = date;
	}
	
	public void parse(JsonObject jo) {
		AddFoodActivity.handleSearchResult(activity, jo);
	}
	
	public void handleError(VolleyError error, String msg) {
		FoodSportDBHelper database = FoodSportDBHelper.getInstance();
		
		// The key, type and date captured at construction rerun the failed query offline, so the
		// activity gets a JsonObject through the same handler either way.
		JsonObject jo = database.queryFoods(key, type, date);
		
		AddFoodActivity.handleSearchResult(activity, jo);
	}

}
