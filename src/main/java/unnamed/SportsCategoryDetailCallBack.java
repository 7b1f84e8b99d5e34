/*
 * Parses one page of sports in a category. Page 0 clears the activity's list first, while later
 * pages append to it. The adapter is refreshed after either case. Results other than 1 are
 * ignored.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonObject;
import com.garbera.mq.data.model.SportNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.discover.sports.SportsCategoryDetailActivity;

public class SportsCategoryDetailCallBack extends CallBack {

	final SportsCategoryDetailActivity activity;
	
	final int pageIndex;
	
	public SportsCategoryDetailCallBack(SportsCategoryDetailActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}
	
	@Override
	public void parse(JsonObject jObject) {
		Log.v("Sports", jObject.toString());
		int result = jObject.get("result").getAsInt();

		if (result == 1) {
			SportNet[] temp = activity.gson.fromJson(
					jObject.get("message"), SportNet[].class);
			if (pageIndex == 0) {
				SportsCategoryDetailActivity.getSports(activity).clear();
			}

			// An empty page adds nothing and sets the activity's loading flag to true. For
			// example, if page 3 returns no items, the entries from pages 0 to 2 stay in place.
			if (temp.length == 0) {
				SportsCategoryDetailActivity.setLoading(activity, true);
				SportsCategoryDetailActivity.getAdapter(activity).notifyDataSetChanged();
			} else {
				for (SportNet item : temp) {
					SportsCategoryDetailActivity.getSports(activity).add(item);
				}
				SportsCategoryDetailActivity.getAdapter(activity).notifyDataSetChanged();
			}

			
		}
	}
}
