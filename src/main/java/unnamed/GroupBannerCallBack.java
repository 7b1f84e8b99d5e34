/*
 * Turns a banner list response into GroupBanner objects for one owner, either a GroupFragment or a
 * topic activity. Each element of the message array is reshaped by GroupJsonHelper, mapped with
 * the owner's Gson and copied into the owner's banner list, which replaces its old contents. On a
 * network failure, the cached response for the same key is replayed through parse.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.model.GroupBanner;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.BaseNewTopicActivity;
import com.garbera.mq.view.fragment.group.GroupFragment;

public class GroupBannerCallBack extends CallBack {
	/**
	 * Only one of activity and fragment is set, depending on the constructor used. parse checks
	 * fragment first.
	 */
	final BaseNewTopicActivity activity;
	final GroupFragment fragment;

	public GroupBannerCallBack(BaseNewTopicActivity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	/**
	 * The community tab's slider: the banners replace the fragment's list and are shown at once.
	 */
	public GroupBannerCallBack(GroupFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void parse(JsonObject jsonObject) {
		if (jsonObject.get("result").getAsInt() == 1) {
			JsonArray temp = new JsonArray();
			for (JsonElement element : jsonObject.get("message")
					.getAsJsonArray()) {

				temp.add(GroupJsonHelper.nestedGroupBanner(element.getAsJsonObject()));
			}
			// The fragment path shows its banners at once, even when the list is empty, and
			// returns before the activity path is reached.
			if (fragment != null) {
				GroupBanner[] banners = GroupFragment.getGson(fragment).fromJson(temp, GroupBanner[].class);
				GroupFragment.getBanners(fragment).clear();
				if (banners != null) {
					for (GroupBanner banner : banners) {
						GroupFragment.getBanners(fragment).add(banner);
					}
				}
				fragment.showBanners(GroupFragment.getBanners(fragment));
				return;
			}
			GroupBanner[] banners = BaseNewTopicActivity.getGson(activity).fromJson(
					temp, GroupBanner[].class);
			BaseNewTopicActivity.getBanners(activity).clear();
			if (banners != null && banners.length > 0) {
				for (GroupBanner banner : banners) {
					BaseNewTopicActivity.getBanners(activity).add(banner);
				}
			}
			// The activity shows banners only when all three conditions hold. GroupDetailCallBack
			// sets the ready flag, so whichever of the two responses finishes last triggers the
			// display.
			if (BaseNewTopicActivity.getBanners(activity).size() > 0
					&& BaseNewTopicActivity.isBannerShown(activity)
					&& BaseNewTopicActivity.isBannerReady(activity)) {
				activity.showBanners(BaseNewTopicActivity.getBanners(activity));
			}
		}
	}

	@Override
	public void handleNetError(String key) {
		super.handleNetError(key);

		// The cache is read with the key of the failed request; when nothing is stored, nothing is
		// parsed.
		MqNetdata json = BaseNet.getInstance().getNetDao().load(key);
		if (json != null && json.getJson_data() != null) {
			Gson gson = BaseNet.getInstance().getGsonInstance();
			JsonObject jsonObject = gson.fromJson(json.getJson_data(),
					JsonObject.class);
			if (jsonObject != null) {
				parse(jsonObject);
			}
		}
	}
}
