/*
 * Forwards the three share buttons of the lottery share dialog to the activity's share helpers
 * without any prize argument. The prize dialog's listener, by contrast, passes the prize text.
 */
package unnamed;

import com.garbera.mq.view.activity.lottery.LotteryActivity;
import com.garbera.mq.widget.dialog.MqLotteryShareDialog.OnShare;

class LotteryShareDialogListener implements OnShare {
    final LotteryJsBridge jsBridge;

    LotteryShareDialogListener(LotteryJsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void onSharetoSina() {
        LotteryActivity.invokeShareToWeibo(jsBridge.activity);
    }

    @Override
    public void onShareToWechat() {
        LotteryActivity.invokeShareToWechat(jsBridge.activity);
    }

    @Override
    public void onShareToWechatMoment() {
        LotteryActivity.invokeShareToWechatMoment(jsBridge.activity);
    }
}
