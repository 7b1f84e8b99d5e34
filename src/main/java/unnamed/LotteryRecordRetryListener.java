/*
 * Retry handler for the lottery record page. It hides the error layout, shows the web view again
 * and reloads the page.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.lottery.LotteryRecordActivity;

public class LotteryRecordRetryListener implements View.OnClickListener {
    final LotteryRecordActivity activity;

    public LotteryRecordRetryListener(LotteryRecordActivity lotteryRecordActivity) {
        this.activity = lotteryRecordActivity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if the activity has no web view yet.
        if (LotteryRecordActivity.getWebView(activity) != null) {
            LotteryRecordActivity.getBackLayout(activity).setVisibility(View.GONE);
            LotteryRecordActivity.getWebView(activity).setVisibility(View.VISIBLE);
            LotteryRecordActivity.getWebView(activity).reload();
        }
    }
}
