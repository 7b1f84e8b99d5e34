/*
 * Fills the friend search screen with recommended users. A result of 1 with a non-empty array
 * replaces the shared user list and labels it as recommendations. The list then switches to the
 * new-friend adapter and is marked fully loaded. On a request error, the response cached for that
 * request type is passed to parse if present; otherwise the new-friend adapter is attached and the
 * base error handling runs.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.helper.UserJsonHelper;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.friend.FriendSearchActivity;

public class RecommendFriendCallBack extends CallBack {
	final FriendSearchActivity activity;
	public RecommendFriendCallBack(FriendSearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void parseOK(JsonObject json) {
		int result = json.get("result").getAsInt();
		// Results other than 1 leave the screen unchanged.
		if (result == 1) {
			JsonArray users_json = json.get("message").getAsJsonArray();
			if (users_json.size() > 0) {
				FriendSearchActivity.getLoadingLayout(activity).setVisibility(View.VISIBLE);
				// This replaces any search results rather than appending, and follow flags are not
				// remapped here as they are in FriendSearchCallBack.
				FriendSearchActivity.getUsers(activity).clear();
				for (JsonElement user_json : users_json) {
					User userInfo = FriendSearchActivity.getGson(activity).fromJson(UserJsonHelper.nestedUser((JsonObject) user_json),
							User.class);
					FriendSearchActivity.getUsers(activity).add(userInfo);
				}

				FriendSearchActivity.getLoadingText(activity).setText("推荐用户");
			}

			// An empty array leaves the earlier users in place, and the header is hidden only when
			// no users remain.
			if (FriendSearchActivity.getUsers(activity) == null || FriendSearchActivity.getUsers(activity).size() == 0) {
				FriendSearchActivity.getLoadingLayout(activity).setVisibility(View.GONE);
			}

			FriendSearchActivity.getListView(activity).setAdapter(FriendSearchActivity.getNewFriendAdapter(activity));
			// Marks the list as fully loaded and hides its more-progress indicator, so no further
			// pages are requested for recommendations.
			FriendSearchActivity.getListView(activity).setIsAllDataLoad(true);
			FriendSearchActivity.getListView(activity).hideMoreProgress();
		}
	}

	@Override
	public void handleError(VolleyError error, String requesType) {
		// The cache is keyed by the request type. Cached JSON goes through parse and returns
		// early, which skips the error handling below.
		MqNetdata netdata = BaseNet.getInstance().getNetDao().load(requesType);
		if (netdata != null && netdata.getJson_data() != null) {
			JsonObject json = BaseNet.getInstance().getGsonInstance().fromJson(netdata.getJson_data(),
					JsonObject.class);

			if (json != null) {
				parse(json);
				return;
			}
		}

		// With no usable cache, the new-friend adapter is attached before the base error handling
		// runs.
		FriendSearchActivity.getListView(activity).setAdapter(FriendSearchActivity.getNewFriendAdapter(activity));
		super.handleError(error, requesType);
	}

	@Override
	public void handleErrorTimeout() {
		super.handleErrorTimeout();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.message_timeout_error);
		if (FriendSearchActivity.getUsers(activity) == null || FriendSearchActivity.getUsers(activity).size() == 0) {
			FriendSearchActivity.getLoadingLayout(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void handleErrorWithoutNet() {
		super.handleErrorWithoutNet();
		UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.message_timeout_error);
		if (FriendSearchActivity.getUsers(activity) == null || FriendSearchActivity.getUsers(activity).size() == 0) {
			FriendSearchActivity.getLoadingLayout(activity).setVisibility(View.GONE);
		}
	}

}
