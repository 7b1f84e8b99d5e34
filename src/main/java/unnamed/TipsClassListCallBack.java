/*
 * Network callback that loads the tip classes for TipsClassActivity. Every parsed response first
 * swaps the loading and error views for the main and content layouts. A result of 1 then has each
 * message entry turned into a TipsClass by the activity's Gson, added to the activity's list and
 * shown. On a network error the base handler runs first; a cached response under the same key is
 * then replayed through parse, and without one the error view is shown and the content hidden.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.TipsClass;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.discover.TipsClassActivity;

public class TipsClassListCallBack extends CallBack {

	final TipsClassActivity activity;

	public TipsClassListCallBack(TipsClassActivity activity) {
		this.activity = activity;
	}

	public void parseOK(JsonObject jsonObject) {
		// The views switch before result is checked, so a response with any other result still
		// hides the loading view and shows the content.
		TipsClassActivity.getErrorView(activity).setVisibility(View.GONE);
		TipsClassActivity.getLoadingView(activity).setVisibility(View.GONE);
		TipsClassActivity.getMainLayout(activity).setVisibility(View.VISIBLE);
		TipsClassActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
		if (jsonObject.get("result").getAsInt() == 1) {
			for (JsonElement tipElement : jsonObject.get("message")
					.getAsJsonArray()) {
				TipsClass tc = activity.gson.fromJson(tipElement,
						TipsClass.class);
				TipsClassActivity.getTipsClassList(activity).add(tc);
			}
			TipsClassActivity.showTipsClasses(activity);
		}
	}

	@Override
	public void handleError(VolleyError error, String key) {
		// Unlike the category callback, the base error handling here runs before the cache lookup,
		// even when cached data is then shown.
		super.handleError(error, key);
		// fall back to the cached response, if any
		MqNetdata netdata = BaseNet.getInstance().getNetDao().load(key);
		if (netdata != null) {
			if (netdata.getJson_data() != null) {
				Gson gson = BaseNet.getInstance().getGsonInstance();
				JsonObject jsonObject = gson.fromJson(netdata.getJson_data(),
						JsonObject.class);
				if (jsonObject != null) {
					this.parse(jsonObject);
					return;
				}
			}
		}
		TipsClassActivity.getLoadingView(activity).setVisibility(View.GONE);
		TipsClassActivity.getErrorView(activity).setVisibility(View.VISIBLE);
		TipsClassActivity.getMainLayout(activity).setVisibility(View.GONE);
		TipsClassActivity.getContentLayout(activity).setVisibility(View.GONE);

	}

}
