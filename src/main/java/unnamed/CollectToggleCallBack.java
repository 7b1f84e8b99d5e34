/*
 * Handles the server reply to a collect toggle. On result 1 the message field is an integer giving
 * the new state: 1 means collected, and any other number means not collected. The collected flag
 * and both labels follow that state, and the handler gets message 10 or 9. Unlike the add and
 * remove callbacks, no success toast is shown.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class CollectToggleCallBack extends CallBack {
  final BaseTopicDetailActivity detailActivity;

  public CollectToggleCallBack(BaseTopicDetailActivity detailActivity) {
    this.detailActivity = detailActivity;
  }

  @Override public void parse(JsonObject json) {
    if(json!=null){
      int result = json.get("result").getAsInt();
      if (result == 1) {
        if (json.get("message").getAsInt() == 1) {
          BaseTopicDetailActivity.setCollected(this.detailActivity, true);
          BaseTopicDetailActivity.getCollectTextView(this.detailActivity).setText("已收藏");
          BaseTopicDetailActivity.getCollectTextViewBottom(this.detailActivity).setText("已收藏");
          detailActivity.messageHandler.sendEmptyMessage(10);
        } else {
          BaseTopicDetailActivity.setCollected(this.detailActivity,false);
          BaseTopicDetailActivity.getCollectTextView(this.detailActivity).setText("收藏");
          BaseTopicDetailActivity.getCollectTextViewBottom(this.detailActivity).setText("收藏");
          detailActivity.messageHandler.sendEmptyMessage(9);
        }
      } else if (result == 2) {
        String msg = json.get("message").getAsString();
        MqToast.makeText(this.detailActivity, msg, Toast.LENGTH_SHORT).show();
      } else {
        MqToast.makeText(this.detailActivity, this.detailActivity.getString(R.string.res_network_error), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
