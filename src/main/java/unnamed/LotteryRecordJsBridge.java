/*
 * Exposes one method to the lottery record page's JavaScript, which shows whatever text the page
 * passes as a toast over the record activity.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.lottery.LotteryRecordActivity;

public class LotteryRecordJsBridge {
    final LotteryRecordActivity activity;

    public LotteryRecordJsBridge(LotteryRecordActivity lotteryRecordActivity) {
        this.activity = lotteryRecordActivity;
    }

    @JavascriptInterface
    public void showToast(String message) {
        UIUtils.showToast(activity, message);
    }
}
