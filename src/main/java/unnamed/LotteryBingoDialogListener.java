/*
 * Forwards the share choices from the prize dialog to the lottery activity's share helpers. For
 * each Weibo, WeChat or WeChat Moments share it passes along the prize text.
 */
package unnamed;

import com.garbera.mq.view.activity.lottery.LotteryActivity;
import com.garbera.mq.widget.dialog.MqLotteryBingoDialog.OnShare;

class LotteryBingoDialogListener implements OnShare {
    final LotteryJsBridge jsBridge;
    final String prize;

    LotteryBingoDialogListener(LotteryJsBridge jsBridge, String _prize) {
        this.jsBridge = jsBridge;
        this.prize = _prize;
    }

    @Override
    public void onSharetoSina() {
        LotteryActivity.invokeShareToWeibo(jsBridge.activity, prize);
    }

    @Override
    public void onShareToWechat() {
        LotteryActivity.invokeShareToWechat(jsBridge.activity, prize);
    }

    @Override
    public void onShareToWechatMoment() {
        LotteryActivity.invokeShareToWechatMoment(jsBridge.activity, prize);
    }

}
