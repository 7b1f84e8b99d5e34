/*
 * Processes sports search responses for SportsSearchActivity, appending the returned sports to the
 * activity's results and then updating the list, the not-found text or a toast according to the
 * result code. On a network error the same query is read from the local database and run through
 * parse, so both paths share one flow.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.model.SportNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.sports.SportsSearchActivity;

public class SportsSearchCallBack extends CallBack {
	
	final SportsSearchActivity activity;
	final String key;
	final String type;
	final String date;
	
	public SportsSearchCallBack(SportsSearchActivity activity, String key, String type, String date) {
		this.activity = activity;
		this.key = key;
		this.type = type;
		this.date = date;
	}

	public void parse(JsonObject jo) {
		// Result 1 carries a sports array in message and 2 a text for a toast; any other value
		// gives a generic error toast, and every path ends by closing the loading dialog.
		int result = jo.get("result").getAsInt();
		if (result == 1) {

			SportNet[] returnSports = activity.gson.fromJson(jo.get("message"), SportNet[].class);
			// An empty page while results already exist means paging has reached its end, so the
			// loading flag is set and the more-progress footer is hidden.
			if (returnSports.length == 0 && SportsSearchActivity.getSportResults(activity).size() != 0) {
				SportsSearchActivity.setLoading(activity, true);
				SportsSearchActivity.getSportsList(activity).hideMoreProgress();
			}

			for (SportNet sport : returnSports) {
				if (sport != null) {
					SportsSearchActivity.getSportResults(activity).add(sport);
				}
			}

			SportsSearchActivity.applyPendingTimes(activity, SportsSearchActivity.getSportResults(activity));

			if (SportsSearchActivity.getSportResults(activity).isEmpty()) {
				// The not-found text is written only for keyword searches, mode 1.
				if (SportsSearchActivity.getSearchMode(activity) == 1) {
					SportsSearchActivity.getSearchingText(activity).setText(String.format("居然没有搜索到\"%s\" T_T！", SportsSearchActivity.getSearchBar(activity).getSearchKey()));
				}
			} else {
				SportsSearchActivity.getSearchingLayout(activity).setVisibility(View.GONE);
				SportsSearchActivity.getSportsAdapter(activity).setKeyword(SportsSearchActivity.getSearchBar(activity).getSearchKey());
				SportsSearchActivity.getSportsAdapter(activity).notifyDataSetChanged();
			}
		} else if(result == 2){
			String msg = jo.get("message").getAsString();
			UIUtils.showToast(activity, activity.getString(R.string.data_return) +msg);
		} else {
			UIUtils.showToast(activity, activity.getString(R.string.data_return_error));
		}

		if (SportsSearchActivity.getLoadingDialog(activity).isShowing()) {
			SportsSearchActivity.getLoadingDialog(activity).dismiss();
		}
	}
	
	public void handleError(VolleyError error, String msg) {

		FoodSportDBHelper database = FoodSportDBHelper.getInstance();
		// The database reply must carry the same result and message fields, because parse reads
		// them exactly as it reads the server's.
		JsonObject jo = database.querySports(key, type, date);

		parse(jo);
	}

}
