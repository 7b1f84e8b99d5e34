/*
 * Sends a reply with one attached image once the image upload finishes. On success it closes the
 * upload dialog and puts the returned URL into a photos array and the reply text into the topic's
 * request JSON, then sends the reply. On failure it closes the dialog and shows the upload-failed
 * toast.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.garbera.mq.R;
import com.garbera.mq.manager.qiniu.GarberaUploadSimpleLister;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class ReplyImageUploadListener extends GarberaUploadSimpleLister {
  final BaseTopicDetailActivity detailActivity;

  public ReplyImageUploadListener(BaseTopicDetailActivity detailActivity) {
    this.detailActivity = detailActivity;
  }

  @Override
  public void onSuccess(String url) {
    if (BaseTopicDetailActivity.getUploadDialog(this.detailActivity).isShowing()) {
      BaseTopicDetailActivity.getUploadDialog(this.detailActivity).dismiss();
    }
    JsonArray imgs = new JsonArray();
    imgs.add(new JsonPrimitive(url));
    // add replaces any photos array left on the shared request JSON, so each reply carries only
    // the newly uploaded image.
    BaseTopicDetailActivity.getTopicJson(detailActivity).add("photos", imgs);

    BaseTopicDetailActivity.getTopicJson(detailActivity).addProperty("content", BaseTopicDetailActivity.getReplyContent(this.detailActivity));

    BaseTopicDetailActivity.sendReply(this.detailActivity,BaseTopicDetailActivity.getTopicJson(detailActivity));
  }

  @Override
  public void onFail() {
    if (BaseTopicDetailActivity.getUploadDialog(this.detailActivity).isShowing()) {
      BaseTopicDetailActivity.getUploadDialog(this.detailActivity).dismiss();
    }
    MqToast.makeText(this.detailActivity, R.string.upload_fail, Toast.LENGTH_SHORT).show();
  }
}
