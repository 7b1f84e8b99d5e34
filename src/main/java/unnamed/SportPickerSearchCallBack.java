/*
 * Routes one sport search to the picker's response handler: a server reply is forwarded as
 * received, and the keyword, page and page size stored at construction are kept so a failed
 * request can be rerun against the local database, whose JsonObject goes to that same handler.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.view.activity.sport.SportPickerActivity;

/**
 * Callback of the sport search; on error it queries the local database instead.
 */
public class SportPickerSearchCallBack extends CallBack {

	final SportPickerActivity activity;
	final String keyword;
	final String page;
	final String pageSize;

	public SportPickerSearchCallBack(final SportPickerActivity activity, final String keyword, final String page, final String pageSize)
	{
		this.activity = activity;
		this.keyword = keyword;
		this.page = page;
		this.pageSize = pageSize;
	}
	
	@Override
	public void parse(JsonObject result)
	{
		SportPickerActivity.handleSportsResponse(this.activity, result);
	}

	@Override
	public void handleError(VolleyError error, String errorMsg)
	{
		// Search in local database.
		SportPickerActivity.handleSportsResponse(this.activity, FoodSportDBHelper.getInstance().querySports(keyword, page, pageSize));
	}
}
