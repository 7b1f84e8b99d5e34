/*
 * Network callback for one page of a tip search in TipsClassActivity. A result of 1 with an array
 * message turns the array into Tip objects and adds them to the activity's tip list, after
 * clearing the list for page 0. It then marks the adapter with the keyword and advances the loaded
 * count. A failure shows the server message when it is a string and tells the activity the load
 * failed.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.TipsClassActivity;

import java.util.Collections;

public class TipsSearchCallBack extends CallBack {

	/**
	 * Page index of the request; 0 marks a fresh search whose results replace the list.
	 */
	final int pageIndex;

	final TipsClassActivity activity;

	public TipsSearchCallBack(TipsClassActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	public void parseOK(JsonObject jsonObject) {
		if (jsonObject.get("result").getAsInt() == 1
				&& jsonObject.get("message").isJsonArray()) {
			JsonArray jsonArray = jsonObject.get("message").getAsJsonArray();

			// the first page replaces the current results
			if (pageIndex == 0) {
				TipsClassActivity.getTipList(activity).clear();
			}

			Tip[] tips = new Gson().fromJson(jsonArray, Tip[].class);
			Collections.addAll(TipsClassActivity.getTipList(activity), tips);
			TipsClassActivity.getTipsAdapter(activity).setSelectedTagName(
					TipsClassActivity.getKeyword(activity));
			TipsClassActivity.getTipsAdapter(activity).notifyDataSetChanged();
			TipsClassActivity.setLoadedCount(activity, TipsClassActivity.getLoadedCount(activity)
					+ tips.length);
			// A page shorter than 10 ends the results: with 20 already loaded, a page of 7 brings
			// the count to 27, sets all-loaded and hides the list's load-more progress.
			if (tips.length < 10) {
				TipsClassActivity.setAllLoaded(activity, true);
				TipsClassActivity.getTipsListView(activity).hideMoreProgress();
			}
		}
	}

	@Override
	public void parseERROR(JsonObject jsonObject) {
		// A server error only shows a generic toast; the list and the loaded count stay unchanged.
		UIUtils.showToast(activity,
				activity.getString(R.string.Toast_get_data_faile));
	}

	@Override
	public void parseFAILURE(JsonObject jsonObject) {
		if (jsonObject.get("message").isJsonPrimitive()) {
			UIUtils.showToast(activity, jsonObject.get("message").getAsString());
		}
		TipsClassActivity.getTipsAdapter(activity).notifyDataSetChanged();
		TipsClassActivity.onLoadFailed(activity);
	}

	@Override
	public void handleError(VolleyError error, String key) {
		super.handleError(error, key);
	}

}
