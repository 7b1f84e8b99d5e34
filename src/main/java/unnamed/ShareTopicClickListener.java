/*
 * Builds and opens the share sheet for the current topic. With no network, a network-error toast
 * is shown and the bottom dialog stays open. With a network, the dialog closes first, and a topic
 * that is not shareable or has no id gets a topic-missing toast instead of the sheet. The model
 * carries the share text, the same topic-specific link for both link setters, the floor image, and
 * callbacks for sharing to the dynamic feed and for the share result.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;
import com.garbera.mq.widget.toast.MqToast;
import com.umeng.analytics.MobclickAgent;

public class ShareTopicClickListener implements View.OnClickListener {
	final BaseTopicDetailActivity activity;

	public ShareTopicClickListener(BaseTopicDetailActivity baseTopicDetailActivity) {
		this.activity = baseTopicDetailActivity;
	}

	public void onClick(View view) {
		if (NetUtils.isNetWork(this.activity)) {
			this.activity.bottomSelectDialog.dismiss();
			// The null check on the topic id here also protects the equals call further down.
			if (BaseTopicDetailActivity.isShareable(this.activity) && BaseTopicDetailActivity.getTopicId(this.activity) != null) {
				MobclickAgent.onEvent(this.activity, "com_mq_topic_detail_share");
				ShareContentModel shareContentModel = new ShareContentModel();
				shareContentModel.setText(BaseTopicDetailActivity.getShareText(this.activity));
				shareContentModel.setLink(
						"http://www.topics.example:8000/3.4/public/share/topics/" + BaseTopicDetailActivity.getTopicId(this.activity));
				shareContentModel.setShareContentType(1);
				shareContentModel.setmActivity(this.activity);
				// The floor image set by TopicRepliesCallBack. It can be null or empty when
				// neither the topic nor a floor-host reply had a photo.
				shareContentModel.setImageUrl(BaseTopicDetailActivity.getFloorImageUrl(this.activity));
				shareContentModel.setQqZoneUrl(
						"http://www.topics.example:8000/3.4/public/share/topics/" + BaseTopicDetailActivity.getTopicId(this.activity));
				// An empty id still opens the sheet, but setIsShareToDynamicAndWxFaverit is then
				// never called.
				if (!BaseTopicDetailActivity.getTopicId(this.activity).equals("")) {
					shareContentModel.setIsShareToDynamicAndWxFaverit(true);
				}
				shareContentModel.setShareToDynamicImp(new ShareDynamicAction(this, shareContentModel));
				shareContentModel.setShareCallBack(new TopicShareResultCallback(this));
				MqBottomShareDialog.newInstance(this.activity, shareContentModel);
				return;
			}
			MqToast.makeText(this.activity, "话题不存在哦~", Toast.LENGTH_SHORT).show();
			return;
		}
		MqToast.makeText(this.activity, R.string.common_net_error, Toast.LENGTH_SHORT).show();
	}
}
