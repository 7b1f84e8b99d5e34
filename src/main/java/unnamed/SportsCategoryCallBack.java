/*
 * Parses the sport category response. Result 1 replaces the activity's whole sport list with the
 * returned items and refreshes its adapter. Result 2 shows the server's message as a custom toast.
 * Any other result code leaves the list unchanged.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonObject;
import com.garbera.mq.data.model.SportNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.sports.SportsCategoryActivity;

public class SportsCategoryCallBack extends CallBack {

	final SportsCategoryActivity activity;

	public SportsCategoryCallBack(SportsCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parse(JsonObject jObject) {
		Log.v(SportsCategoryActivity.class.getName(), jObject.toString());
		int result = jObject.get("result").getAsInt();
		if (result == 1) {
			SportNet[] temp = activity.gson.fromJson(jObject.get("message"),
					SportNet[].class);
			// The list is cleared before the new items are added, so a repeated request replaces
			// the categories instead of duplicating them.
			SportsCategoryActivity.getSports(activity).clear();

			for (SportNet item : temp) {
				SportsCategoryActivity.getSports(activity).add(item);
			}

			SportsCategoryActivity.getAdapter(activity).notifyDataSetChanged();
		} else if (result == 2) {
			String message = jObject.get("message").getAsString();
			UIUtils.customToast(activity, message).show();
		}

	}

}
