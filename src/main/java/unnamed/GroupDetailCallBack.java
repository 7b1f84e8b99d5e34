/*
 * Loads a group's detail into a topic activity. The message object is reshaped by GroupJsonHelper,
 * mapped to a Group and stored, and the recommended user headers are rebuilt. Banners are then
 * marked ready and shown if they are enabled and loaded. On a network failure the cached response
 * is replayed. With no cache, the network error is shown and banners are still marked ready.
 */
package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqNetdata;
import com.garbera.mq.data.helper.GroupJsonHelper;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.BaseNewTopicActivity;

import java.util.ArrayList;

public class GroupDetailCallBack extends CallBack {
	final BaseNewTopicActivity activity;

	public GroupDetailCallBack(BaseNewTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parse(JsonObject jsonObject) {
		// The error view is hidden before the result check, so any parsed response clears it, even
		// one whose result is not 1.
		BaseNewTopicActivity.hideNetError(activity);
		if (jsonObject.get("result").getAsInt() == 1) {
			jsonObject = GroupJsonHelper
					.nestGroupDetail(jsonObject.get("message").getAsJsonObject());
			BaseNewTopicActivity.setGroup(activity, MqApplication.getInstance().gson.fromJson(jsonObject,
					Group.class));

			if (BaseNewTopicActivity.getGroup(activity) != null) {
				ArrayList<RecommendUser> recommended_users = BaseNewTopicActivity.getGroup(activity)
						.getRecommend();
				// The old headers are removed first so that repeated loads don't stack them.
				BaseNewTopicActivity.getRecommendContainer(activity).removeAllViews();
				if (recommended_users != null && recommended_users.size() > 0) {
					BaseNewTopicActivity.getUserEntryLayout(activity).setVisibility(View.VISIBLE);
					for (int i = 0; i < recommended_users.size(); i++) {
						// The loop stops at index 4, so at most four headers are added; for
						// example, seven recommended users yield four headers.
						if (i == 4) {
							break;
						}
						RecommendUser user = recommended_users.get(i);
						BaseNewTopicActivity.getRecommendContainer(activity).addView(
								BaseNewTopicActivity.buildUserHeader(activity, user));
					}
				} else {
					BaseNewTopicActivity.getUserEntryLayout(activity).setVisibility(View.GONE);
				}
			}
			// The flag is set even when the mapped group is null, so banners can still appear
			// after any successful detail result.
			BaseNewTopicActivity.setBannerReady(activity, true);
			if (BaseNewTopicActivity.isBannerShown(activity)
					&& BaseNewTopicActivity.getBanners(activity).size() > 0) {
				activity.showBanners(BaseNewTopicActivity.getBanners(activity));
			}
		}
	}

	@Override
	public void handleNetError(String key) {
		super.handleNetError(key);
		MqNetdata json = BaseNet.getInstance().getNetDao().load(key);
		if (json != null && json.getJson_data() != null) {
			Gson gson = BaseNet.getInstance().getGsonInstance();
			JsonObject jsonObject = gson.fromJson(json.getJson_data(),
					JsonObject.class);
			if (jsonObject != null) {
				parse(jsonObject);
			}
		} else {
			BaseNewTopicActivity.showNetError(activity);
			// 显示没有网络时，不等待group加载完成就显示banner
			BaseNewTopicActivity.setBannerReady(activity, true);
			if (BaseNewTopicActivity.isBannerShown(activity)
					&& BaseNewTopicActivity.getBanners(activity).size() > 0) {
				activity.showBanners(BaseNewTopicActivity.getBanners(activity));
			}
		}
	}
}
