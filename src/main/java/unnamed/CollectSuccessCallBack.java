/*
 * Handles the server reply to an add-to-collection request on the topic detail screen, branching
 * on the integer result field. Result 1 marks the topic collected, updates both collect labels,
 * signals the activity's handler and records the collect time. Result 2 shows the server's own
 * message, and any other value shows the network error text.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.CollectTimeUtil;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class CollectSuccessCallBack extends CallBack {
  final BaseTopicDetailActivity detailActivity;

  public CollectSuccessCallBack(BaseTopicDetailActivity detailActivity) {
    this.detailActivity = detailActivity;
  }

  @Override public void parse(JsonObject json) {
    // A null reply is dropped with no toast and no state change.
    if(json!=null){
      int result = json.get("result").getAsInt();
      if (result == 1) {
        BaseTopicDetailActivity.setCollected(this.detailActivity,true);
        BaseTopicDetailActivity.getCollectTextView(this.detailActivity).setText("已收藏");
        BaseTopicDetailActivity.getCollectTextViewBottom(this.detailActivity).setText("已收藏");
        // Message 10 goes to the activity's handler. The toggle and uncollect callbacks send 10
        // and 9 for the same two states.
        this.detailActivity.messageHandler.sendEmptyMessage(10);
        MqToast.makeText(this.detailActivity, R.string.add_collect_success, Toast.LENGTH_SHORT).show();
        CollectTimeUtil.collectSuccess();
      } else if (result == 2) {
        String msg = json.get("message").getAsString();
        MqToast.makeText(this.detailActivity, msg, Toast.LENGTH_SHORT).show();
      } else {
        MqToast.makeText(this.detailActivity, this.detailActivity.getString(R.string.res_network_error), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
