/*
 * Finishes publishing a topic once its images are uploaded. Receiving the upload token switches
 * the loading dialog to the upload stage. On success, the uploaded image URLs and form fields are
 * written into the screen's shared publish parameters and sent with the group id and the screen's
 * publish callback. On failure, the dialog is closed and a toast is shown.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.manager.qiniu.GarberaUploadSimpleLister;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.group.BasePublishTopicActivity;
import com.garbera.mq.widget.toast.MqToast;

import java.util.ArrayList;

public class PublishTopicUploadCallback extends GarberaUploadSimpleLister {
  final BasePublishTopicActivity publishActivity;

  public PublishTopicUploadCallback(BasePublishTopicActivity publishActivity) {
    this.publishActivity = publishActivity;
  }

  @Override
  public void onSuccess(ArrayList<MqImage> imglist) {
    // The dialog text moves from the upload stage to the submit stage before the request is built.
    BasePublishTopicActivity.getLoadingDialog(publishActivity).setText_content("提交中");
    JsonArray imgs = new JsonArray();
    for (MqImage image : imglist) {
      imgs.add(new JsonPrimitive(image.getUrl()));
    }

    // Photos are added only when at least one image came back, so a text-only topic has no photos
    // key.
    if (imgs.size() > 0) {
      BasePublishTopicActivity.getPublishParams(publishActivity).add("photos", imgs);
    }
    // Title and content are trimmed before sending. addProperty replaces any value an earlier
    // attempt left in the shared parameters.
    BasePublishTopicActivity.getPublishParams(publishActivity).addProperty("title", BasePublishTopicActivity.getTitleEdit(publishActivity).getText().toString().trim());
    BasePublishTopicActivity.getPublishParams(publishActivity).addProperty("content", BasePublishTopicActivity.getContentEdit(publishActivity).getText().toString().trim());
    // The tag, activity id and activity name are each sent only when non-empty, so a topic outside
    // any activity carries none of the three.
    if (!StringUtil.isNullOrEmpty(BasePublishTopicActivity.getTodayTopicId(publishActivity))) {
      BasePublishTopicActivity.getPublishParams(publishActivity).addProperty("topicTag", BasePublishTopicActivity.getTodayTopicId(publishActivity));
    }
    if (!StringUtil.isNullOrEmpty(BasePublishTopicActivity.getTopicActivityId(publishActivity))) {
      BasePublishTopicActivity.getPublishParams(publishActivity).addProperty("topicActivity", BasePublishTopicActivity.getTopicActivityId(publishActivity));
    }
    if(!StringUtil.isNullOrEmpty(BasePublishTopicActivity.getActivityName(publishActivity))) {
      BasePublishTopicActivity.getPublishParams(publishActivity).addProperty("preTitle", BasePublishTopicActivity.getActivityName(publishActivity));
    }

    TopicNet.getInstance().publishTopic(BasePublishTopicActivity.getGroupId(publishActivity), BasePublishTopicActivity.getPublishParams(publishActivity), BasePublishTopicActivity.getPublishCallBack(publishActivity));
  }

  @Override
  public void onFail() {
    // The dialog is dismissed only while it is still showing; the toast appears either way.
    if (BasePublishTopicActivity.getLoadingDialog(publishActivity).isShowing()) {
      BasePublishTopicActivity.getLoadingDialog(publishActivity).dismiss();
    }
    MqToast.makeText(publishActivity, R.string.upload_fail, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onGetTokenSuccess() {
    // The parent's token handling runs before the dialog text moves to the upload stage.
    super.onGetTokenSuccess();
    BasePublishTopicActivity.getLoadingDialog(publishActivity).setText_content("上传图片中");
  }
}
