/*
 * Loads one page of collected tips into the collection screen's shared tip list. A reply with
 * result 1 appends the page and advances the tips offset, and page 0 first clears the list. An
 * empty page after earlier data marks the list fully loaded. On a network error, the cached reply
 * for the same request parameters is parsed instead.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.CollectionActivity;

public class CollectionTipCallBack extends CallBack {
	final CollectionActivity activity;
	/**
	 * Page 0 means a fresh load; any other value appends to the tips already held.
	 */
	final int page;

	public CollectionTipCallBack(CollectionActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void parse(JsonObject jo) {
		int result = jo.get("result").getAsInt();

		if (result == 1) {
			JsonArray arr = jo.get("message").getAsJsonArray();
			if (page == 0) {
				CollectionActivity.getTips(activity).clear();
				CollectionActivity.setTipsOffset(activity, 0);
			}
			// An empty page with tips already held means the end was reached: the list view stops
			// loading more and hides its progress row. With no tips at all, only the adapter is
			// refreshed.
			if (arr.size() == 0) {
				if (CollectionActivity.getTips(activity).size() != 0) {
					CollectionActivity.setTipsLoaded(activity, true);
					CollectionActivity.getTipListView(activity).setIsAllDataLoad(true);
					CollectionActivity.getTipsAdapter(activity).notifyDataSetChanged();
					CollectionActivity.getTipListView(activity).hideMoreProgress();
				} else {
					CollectionActivity.getTipsAdapter(activity).notifyDataSetChanged();
				}

			} else {
				for (JsonElement e : arr) {
					Tip tp = activity.gson.fromJson(e, Tip.class);
					CollectionActivity.getTips(activity).add(tp);
				}
				// The offset grows by this page's size: 20 held plus a page of 10 gives 30.
				CollectionActivity.setTipsOffset(activity,
						CollectionActivity.getTipsOffset(activity) + arr.size());

				CollectionActivity.getTipsAdapter(activity).notifyDataSetChanged();
			}

		} else if (result == 2) {
			// Result 2 carries an error text in message, shown after the generic error prefix.
			String re = jo.get("message").getAsString();
			UIUtils.showToast(activity, activity.getString(R.string.get_error) + re);
		} else {
			// Any result other than 1 or 2 shows the completion text.
			UIUtils.showToast(activity, activity.getString(R.string.get_complete));
		}
	}

	@Override
	public void handleError(VolleyError error, String inputParams) {
		// 联网失败则尝试从本地获取
		MqNetdata netdata = BaseNet.getInstance().getNetDao().load(inputParams);
		JsonObject json = null;

		// The cache is looked up with the same input parameters as the failed request; a hit is
		// parsed as if it came from the network, then a no-network toast shows.
		if (netdata != null) {
			String value = netdata.getJson_data();
			if (value != null) {
				json = BaseNet.getInstance().getGsonInstance().fromJson(value, JsonObject.class);
				if (json != null) {
					parse(json);
					UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.error_without_net);
					return;
				}
			}
		}

		// With tips already shown, a toast is enough. With none, the adapter refreshes and the
		// base class handles the error.
		if (CollectionActivity.getTipsOffset(activity) > 0) {
			UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.error_without_net);
		} else {
			CollectionActivity.getTipsAdapter(activity).notifyDataSetChanged();
			super.handleError(error, inputParams);
		}
	}

	@Override
	public void handleErrorWithoutNet() {
		super.handleErrorWithoutNet();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.error_without_net);
	}
	@Override
	public void handleErrorTimeout() {
		super.handleErrorTimeout();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.error_without_net);
	}
}
