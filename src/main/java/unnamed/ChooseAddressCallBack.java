package unnamed;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.me.ChooseAddressActivity;
import com.garbera.mq.view.activity.me.ChooseAddressActivity.AreaModel;

/**
 * Handles one level of area data for the address chooser, moving one level deeper on success.
 */
public class ChooseAddressCallBack extends CallBack {
	final ChooseAddressActivity activity;

	public ChooseAddressCallBack(ChooseAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseOK(JsonObject json) {
		int result = json.get("result").getAsInt();

		// Loading is cleared for every reply, not only for result 1.
		ChooseAddressActivity.setLoading(activity, false);

		// A screen destroyed while its request ran (closed, or recreated by a configuration change)
		// has no lists left to fill.
		if (result == 1 && !activity.isDestroyed()) {
			JsonArray jsons = json.get("message").getAsJsonArray();

			// The level rises only with entries to show. An area without sub-areas leaves the
			// level and its list as they are.
			if (jsons.size() > 0) {
				ChooseAddressActivity.setLevel(activity, ChooseAddressActivity.getLevel(activity) + 1);
				ChooseAddressActivity.getCurrentList(activity).clear();
				for (JsonElement jo : jsons) {
					AreaModel one = ChooseAddressActivity.getGson(activity).fromJson(jo, AreaModel.class);
					// Entries with a missing _id or name are skipped.
					if (one == null || StringUtil.isNullOrEmpty(one._id) || StringUtil.isNullOrEmpty(one.name)) {
						continue;
					}
					ChooseAddressActivity.getCurrentList(activity).add(one);
				}
			}

			// Level 0 needs no extra step. A level 1 list is also copied into the cities list.
			if (ChooseAddressActivity.getLevel(activity) == 0) {

			} else if (ChooseAddressActivity.getLevel(activity) == 1) {
				ChooseAddressActivity.getCities(activity).clear();
				ChooseAddressActivity.getCities(activity).addAll(ChooseAddressActivity.getCurrentList(activity));
			}

			ChooseAddressActivity.getAdapter(activity).refreshList(ChooseAddressActivity.getCurrentList(activity));
			ChooseAddressActivity.getListView(activity).getList().setSelection(0);
		}

		Log.e("tiao", "tiao:choose:" + json);

		// The title is refreshed for every reply, whatever the result.
		ChooseAddressActivity.updateTitleFor(activity);
	}

	@Override
	public void handleError() {
		ChooseAddressActivity.setLoading(activity, false);
	}
}
