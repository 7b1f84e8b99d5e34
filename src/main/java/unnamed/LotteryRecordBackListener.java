/*
 * Click handler that leaves the lottery record screen by finishing the activity it was created
 * for.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.lottery.LotteryRecordActivity;

public class LotteryRecordBackListener implements View.OnClickListener {
    final LotteryRecordActivity activity;

    public LotteryRecordBackListener(LotteryRecordActivity lotteryRecordActivity) {
        this.activity = lotteryRecordActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
