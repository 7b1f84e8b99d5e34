/*
 * Handles the server reply to deleting a topic from the detail screen. On result 1 it shows the
 * score toast for the delete, posts a delete event with the topic id for other EventBus
 * subscribers, and closes the screen. Result 2 shows the delete-error text followed by the server
 * message, and any other result shows the try-later text.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicEvent;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

import de.greenrobot.event.EventBus;

public class DeleteTopicCallBack extends CallBack {
  final BaseTopicDetailActivity detailActivity;

  public DeleteTopicCallBack(BaseTopicDetailActivity detailActivity) {
    this.detailActivity = detailActivity;
  }

  @Override public void parse(JsonObject json) {
    int result = json.get("result").getAsInt();
    if (result == 1) {
      ScoreNet.scoreDoneToast(6, this.detailActivity, detailActivity.getResources().getString(R.string.score_delete));
      EventBus.getDefault().post(new TopicEvent(MqEvents.DELETE, BaseTopicDetailActivity.getTopicId(this.detailActivity)));
      this.detailActivity.finish();
    } else if (result == 2) {
      String msg = json.get("message").getAsString();
      MqToast.makeText(this.detailActivity, detailActivity.getString(R.string.res_delete_error) + msg, Toast.LENGTH_SHORT).show();

    } else {
      MqToast.makeText(this.detailActivity, detailActivity.getString(R.string.res_delete_error_wait), Toast.LENGTH_SHORT).show();
    }
  }
}
