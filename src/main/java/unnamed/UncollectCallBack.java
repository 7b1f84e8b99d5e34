/*
 * Handles the server reply to removing a topic from the collection, ignoring a null reply. Result
 * 1 clears the collected flag, resets both collect labels, sends message 9 to the activity's
 * handler and shows a long success toast. Result 2 shows the server's message, and any other
 * result shows the network error text.
 */
package unnamed;

import android.widget.Toast;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.BaseTopicDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

public class UncollectCallBack extends CallBack {
  final BaseTopicDetailActivity detailActivity;

  public UncollectCallBack(BaseTopicDetailActivity detailActivity) {
    this.detailActivity = detailActivity;
  }

  @Override public void parse(JsonObject json) {
    if(json!=null){
      int result = json.get("result").getAsInt();
      if (result == 1) {
        BaseTopicDetailActivity.setCollected(this.detailActivity,false);
        BaseTopicDetailActivity.getCollectTextView(this.detailActivity).setText("收藏");
        BaseTopicDetailActivity.getCollectTextViewBottom(this.detailActivity).setText("收藏");
        this.detailActivity.messageHandler.sendEmptyMessage(9);
        MqToast.makeText(this.detailActivity, R.string.delete_collect_success, Toast.LENGTH_LONG).show();
      } else if (result == 2) {
        String msg = json.get("message").getAsString();
        MqToast.makeText(this.detailActivity, msg, Toast.LENGTH_SHORT).show();
      } else {
        MqToast.makeText(this.detailActivity, this.detailActivity.getString(R.string.res_network_error), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
