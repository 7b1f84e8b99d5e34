/*
 * Handles the server reply for the recommended-apps list and adds each page to the activity's
 * shared list. On result 1, every element of the message array is parsed with the application's
 * Gson and appended, then the adapter gets the list and is refreshed. Result 2 shows the server's
 * message after the failure text, and any other result shows a generic error toast.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.AppRecommend;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.me.AppRecommendActivity;

public class AppRecommendCallBack extends CallBack {

	final AppRecommendActivity activity;

	/**
	 * 构造函数
	 */
	public AppRecommendCallBack(AppRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parse(JsonObject dataObject) {
		int result = dataObject.get("result").getAsInt();
		if (result == 1) {
			// An offset of 0 marks a first page, so old entries are dropped rather than appended
			// to.
			if (AppRecommendActivity.getOffset(activity) == 0) {
				AppRecommendActivity.getAppList(activity).clear();
			}

			if (dataObject.get("message") != null) {
				JsonArray jsonArray = dataObject.get("message").getAsJsonArray();
				if (jsonArray != null) {
					for (JsonElement jsonElement : jsonArray) {
						AppRecommend appRecommend = MqApplication.getInstance().gson.fromJson(jsonElement, AppRecommend.class);
						AppRecommendActivity.getAppList(activity).add(appRecommend);
					}
				}
			}
			AppRecommendActivity.getAdapter(activity).setItems(AppRecommendActivity.getAppList(activity));
			AppRecommendActivity.getAdapter(activity).notifyDataSetChanged();
		} else if (result == 2) {
			String errorMsg = dataObject.get("message").getAsString();
			UIUtils.showToast(activity, activity.getString(R.string.request_fail) + errorMsg);
		} else {
			UIUtils.showToast(activity, activity.getString(R.string.request_error));
		}
		// The offset is set on every path, so after pages of 10 and 10 the next request starts at
		// 20.
		AppRecommendActivity.setOffset(activity, AppRecommendActivity.getAppList(activity).size());
	}
}
