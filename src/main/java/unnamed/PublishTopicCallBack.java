/*
 * Handles the reply to a publish request. On result 1 it shows the score toast, releases the
 * screen's resources and deletes any held draft. It also records the publish time and user id in
 * preferences, posts a create TopicEvent on the default EventBus and finishes. Each path dismisses
 * the loading dialog if it is showing. The no-network and timeout paths also show a failure toast.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.datasource.TopicDraftDB;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicEvent;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.group.BasePublishTopicActivity;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class PublishTopicCallBack extends CallBack {

	final BasePublishTopicActivity activity;

	public PublishTopicCallBack(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseOK(JsonObject jsonObject) {
		if (jsonObject.get("result").getAsInt() == 1) {
			ScoreNet.scoreDoneToast(1, activity, "发布成功(￣3￣)");
			BasePublishTopicActivity.callReleaseResources(activity);
			if (BasePublishTopicActivity.getDraft(activity) != null) {
				TopicDraftDB.deleteByEntity(BasePublishTopicActivity.getDraft(activity));
			}
			PrefManager.getInstance().setLong(
					"topic_publish_time",
					new Date().getTime());
			PrefManager.getInstance().setString(
					"topic_publish_last_userid",
					MqHelper.getUserId());
			// The event payload depends on whether an activity was attached: a non-empty activity
			// name posts true, and a null or empty name posts an empty string.
			if (BasePublishTopicActivity.getActivityName(activity) != null
					&& !BasePublishTopicActivity
							.getActivityName(activity)
							.equals("")) {
				EventBus.getDefault().post(
						new TopicEvent(MqEvents.CREATE, true));
			} else {
				EventBus.getDefault().post(new TopicEvent(MqEvents.CREATE, ""));
			}

			activity.finish();
		}
		// This runs after finish as well, so the dialog closes both on success and when the result
		// is not 1.
		if (BasePublishTopicActivity.getLoadingDialog(activity).isShowing()) {
			BasePublishTopicActivity.getLoadingDialog(activity).dismiss();
		}
	}

	@Override
	public void handleError() {
		super.handleError();

		if (BasePublishTopicActivity.getLoadingDialog(activity).isShowing()) {
			BasePublishTopicActivity.getLoadingDialog(activity).dismiss();
		}
	}

	@Override
	public void handleErrorWithoutNet() {
		if (BasePublishTopicActivity.getLoadingDialog(activity).isShowing()) {
			BasePublishTopicActivity.getLoadingDialog(activity).dismiss();
		}
		MqToast.makeText(activity, "发布失败(￢_￢)", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void handleErrorTimeout() {
		if (BasePublishTopicActivity.getLoadingDialog(activity).isShowing()) {
			BasePublishTopicActivity.getLoadingDialog(activity).dismiss();
		}
		MqToast.makeText(activity, "发布失败(￢_￢)", Toast.LENGTH_SHORT).show();
	}
}
