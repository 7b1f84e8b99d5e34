/*
 * Callback for the lottery status check: on result 1, popup 1 and a prizeActivity object, it shows
 * one MqDialogNew on the main activity whose button opens the lottery. The dialog is created once
 * and kept on the activity, and show is called only when it is not already visible.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.BaseMainActivity;
import com.garbera.mq.widget.dialog.MqDialogNew;

/** 检查抽奖活动是否开启，开启时弹出抽奖活动的提示框 */
public class PrizePopupCallback extends CallBack {

    final BaseMainActivity activity;

    public PrizePopupCallback(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseOK(JsonObject result) {
        if (result.get("result").getAsInt() == 1) {
            JsonObject message = result.get("message").getAsJsonObject();
            if (message != null && message.get("popup") != null) {
                // 返回活动是否打开0,未开启 1,开启
                int popup = message.get("popup").getAsInt();
                // prizeActivity counts only when present and a JSON object; any other value
                // becomes null and no popup is shown.
                JsonObject prizeActivity = message.has("prizeActivity") && message.get("prizeActivity").isJsonObject()
                        ? message.getAsJsonObject("prizeActivity") : null;
                if (prizeActivity != null && !prizeActivity.isJsonNull()
                        && popup == 1) {
                    // The listener captures the prizeActivity of the first qualifying response;
                    // later responses reuse that dialog without refreshing its text or prize.
                    if (BaseMainActivity.getDialogNew(activity) == null) {
                        BaseMainActivity.setDialogNew(activity, new MqDialogNew(activity, new PrizeLotteryClickListener(this, prizeActivity)));
                        BaseMainActivity.getDialogNew(activity).setMessage("v3.0全新升级，女神大礼包任性来袭~活动期间10.2-10.9，每天可免费大转盘抽奖1次，中奖率百分百！");
                        BaseMainActivity.getDialogNew(activity).setTitle("轻享V3.0，开启你的轻体生活");
                        BaseMainActivity.getDialogNew(activity).setButtonText("点我抽奖");
                    }
                    if (!BaseMainActivity.getDialogNew(activity).isShowing()) {
                        BaseMainActivity.getDialogNew(activity).show();
                    }
                }
            }
        }
    }

}
