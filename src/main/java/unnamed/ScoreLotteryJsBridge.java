/*
 * Exposes methods to the lottery page's JavaScript through @JavascriptInterface. Its getters hand
 * the page the turntable data URL, the user id, a bearer token and the picture settings that
 * ScoreLotteryActivity holds. handleUnauthorized logs the user out, and the two dialog methods
 * react to a spin result. JavaScript calls arrive on a WebView background thread, so each dialog
 * is built inside runOnUiThread while the score event is posted directly.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.JavascriptInterface;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.event.score.ScoreChangeEvent;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;
import com.garbera.mq.widget.dialog.MqDialogNew;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

public class ScoreLotteryJsBridge {

  final ScoreLotteryActivity activity;

  public ScoreLotteryJsBridge(ScoreLotteryActivity activity){
    this.activity = activity;
  }

  @JavascriptInterface
  public String getUrl(){
    // Joins the server base URL, "prizeactivities/", the prize activity id and "/turntable"; for
    // example, id abc gives base + prizeactivities/abc/turntable.
    return com.garbera.mq.common.Config.SERVERURL + "prizeactivities/" + ScoreLotteryActivity.getPrizeActivityId(activity) + "/turntable";
  }

  @JavascriptInterface
  public String getUserId(){
    return MqHelper.getUserId();
  }

  @JavascriptInterface
  public String getToken(){
    return "bearer "+ PrefManager.getInstance().get().getString("token", "");
  }

  @JavascriptInterface
  public String getBackPicture(){
    return ScoreLotteryActivity.getBackUrl(activity);
  }

  @JavascriptInterface
  public String getHandPicture(){
    return ScoreLotteryActivity.getHandUrl(activity);
  }

  @JavascriptInterface
  public String getRulePicture(){
    // Returns whatever getRuleText holds on the activity.
    return ScoreLotteryActivity.getRuleText(activity);
  }

  @JavascriptInterface
  public String getTitlePicture(){
    return ScoreLotteryActivity.getTitleText(activity);
  }

  @JavascriptInterface
  public String getTurntablePicture(){
    return ScoreLotteryActivity.getTurntableUrl(activity);
  }

  @JavascriptInterface
  public void handleUnauthorized(){
    // Clears the stored user, token and avatar, removes the push alias for the user id, then sends
    // action_user_logout as a local broadcast within the app.
    PrefManager.getInstance().remove("user");
    PrefManager.getInstance().remove("token");
    PrefManager.getInstance().remove("avatar");
    MiPushClient.unsetAlias(MqApplication.getInstance().getBaseContext(), MqHelper.getUserId(), null);
    Intent intent = new Intent("action_user_logout");
    LocalBroadcastManager.getInstance(MqApplication.getInstance().getBaseContext()).sendBroadcast(intent);
  }

  @JavascriptInterface
  public void showShareDialog(String score){
    // score must be a decimal integer string; otherwise Integer.valueOf throws, and no dialog is
    // scheduled and no event is posted.
    int currentScore = Integer.valueOf(score);
    activity.runOnUiThread(new LosingShareRunnable(this));
    // The new score goes to ScoreChangeEvent subscribers right away, without waiting for the
    // dialog to appear.
    EventBus.getDefault().post(new ScoreChangeEvent(currentScore));
  }

  @JavascriptInterface
  public void showBingoDialog(final String awardId, final String productName, String score){
    System.out.println("awardId:"+awardId + ",productName:" + productName + ",score:" + score);
    int currentScore = Integer.valueOf(score);
    // For an awardId of "-1" only the winning share dialog is shown. Any other id gets a dialog
    // whose button opens address entry for that award through AwardAddressClickListener.
    if(awardId.equals("-1")){
      activity.runOnUiThread(new WinningShareRunnable(this, productName));
    }else {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // The dialog is stored first because each following call reads it back through
          // getDialog.
          ScoreLotteryActivity.setDialog(activity, new MqDialogNew(activity, new AwardAddressClickListener(ScoreLotteryJsBridge.this, awardId, productName)));
          ScoreLotteryActivity.getDialog(activity).setTitle("人品爆发~抽中了"+productName);
          ScoreLotteryActivity.getDialog(activity).setMessage("都说平时要攒RP吧！这不~中奖了呢，快去填写收货信息，让奖品飞向你吧！");
          ScoreLotteryActivity.getDialog(activity).setButtonText("填写收货信息");
          ScoreLotteryActivity.getDialog(activity).show();
        }
      });
    }

    EventBus.getDefault().post(new ScoreChangeEvent(currentScore));
  }
}
