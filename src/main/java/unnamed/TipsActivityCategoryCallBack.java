/*
 * Network callback for the TipsActivity category request. A response with result 1 replaces the
 * category list with the id and name of each message entry and shows the categories when any were
 * read. On a network error it first looks for a cached response under the request key and replays
 * it through parse with a network-error toast. Only when no usable cache exists does it hide the
 * loading view, show the error view and pass the error to the base class.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.Category;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.TipsActivity;

public class TipsActivityCategoryCallBack extends CallBack {

	final TipsActivity activity;

	public TipsActivityCategoryCallBack(TipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseOK(JsonObject jsonObject) {
		if (jsonObject.get("result").getAsInt() == 1) {
			// The list is cleared before filling, so a repeated or cached response replaces the
			// categories rather than adding to them.
			TipsActivity.getCategories(activity).clear();
			for (JsonElement categoryJson : jsonObject.get("message")
					.getAsJsonArray()) {
				JsonObject category = categoryJson.getAsJsonObject();
				String name = category.get("name").getAsString();
				String id = category.get("_id").getAsString();
				Category cate = new Category(id, name);
				TipsActivity.getCategories(activity).add(cate);
			}

			// An empty message array leaves the list empty, and showCategories is not called.
			if (null != TipsActivity.getCategories(activity)
					&& TipsActivity.getCategories(activity).size() > 0)
				TipsActivity.showCategories(activity);
		}
	}

	@Override
	public void handleError(VolleyError error, String key) {
		// fall back to the cached response, if any
		MqNetdata netdata = BaseNet.getInstance().getNetDao().load(key);
		if (null != netdata) {
			if (null != netdata.getJson_data()) {
				Gson gson = BaseNet.getInstance().getGsonInstance();
				JsonObject jsonObject = gson.fromJson(netdata.getJson_data(),
						JsonObject.class);
				if (null != jsonObject) {
					this.parse(jsonObject);
					UIUtils.showToast(MqApplication.getInstance()
							.getBaseContext(), R.string.Toast_network_error);
					return;
				}
			}
		}

		TipsActivity.getLoadingView(activity).setVisibility(View.GONE);
		TipsActivity.getErrorView(activity).setVisibility(View.VISIBLE);

		// The base handler runs only on this path; a cache hit returns before reaching it.
		super.handleError(error, key);
	}

	@Override
	public void handleErrorWithoutNet() {
		super.handleErrorWithoutNet();
		// The no-network and timeout cases run the base handling first, then add the same
		// network-error toast.
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(),
				R.string.Toast_network_error);
	}

	@Override
	public void handleErrorTimeout() {
		super.handleErrorTimeout();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(),
				R.string.Toast_network_error);
	}

}
