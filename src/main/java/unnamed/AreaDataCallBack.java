/*
 * Parses the top-level area list into the shared static province list and opens the address
 * chooser. That happens only when the reply has result 1 and at least one entry; every other
 * outcome, errors included, clears the entering flag instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.me.ChooseAddressActivity;
import com.garbera.mq.view.activity.me.ChooseAddressActivity.AreaModel;

public final class AreaDataCallBack extends CallBack {
	final Context context;
	
	public AreaDataCallBack(Context context){
		this.context = context;
	}
	@Override
	public void parseOK(JsonObject json) {
		int result = json.get("result").getAsInt();
		if (result == 1) {
			JsonArray jo = json.get("message").getAsJsonArray();

			if (jo.size() > 0) {

				Gson gson = MqApplication.getInstance().gson;

				for (JsonElement e : jo) {
					AreaModel one = gson.fromJson(e, AreaModel.class);
					// Appends to the static province list; nothing in this callback clears it
					// first.
					ChooseAddressActivity.getProvinceList().add(one);
				}
				// 有数据才跳转
				Intent intent = new Intent(context,
						ChooseAddressActivity.class);
				context.startActivity(intent);

				// Returning skips the reset below, so the entering flag stays set while the
				// chooser opens.
				return;
			}
		}

		ChooseAddressActivity.setEntering(false);
	}

	@Override
	public void handleError() {
		ChooseAddressActivity.setEntering(false);
	}
}
