/*
 * Parses a server reply about the address state for the score exchange screen. On result 1 it
 * shows the address badge when message.unFinished is 1 and hides it for any other value. On any
 * other result it toasts the "message" text if the reply has one.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;

public class ScoreExchangeCallBack extends CallBack{
  final ScoreExchangeActivity activity;

  public ScoreExchangeCallBack(ScoreExchangeActivity activity){
    this.activity = activity;
  }

  @Override
  public void parse(JsonObject response) {
    // A reply without a "result" field throws here, before any view is changed.
    int result = response.get("result").getAsInt();
    if(result == 1){
      JsonObject msg = response.getAsJsonObject("message");
      int status = msg.get("unFinished").getAsInt();
      if(status == 1){
        ScoreExchangeActivity.getAddressBadgeView(activity).setVisibility(View.VISIBLE);
      } else {
        ScoreExchangeActivity.getAddressBadgeView(activity).setVisibility(View.GONE);
      }
    } else {
      if(response.has("message")){
        String msg = response.get("message").getAsString();
        activity.toast(msg);
      }
    }
  }
}
