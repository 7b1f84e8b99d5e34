/*
 * Opens the lottery record screen on click. The phone number and lottery id are read from the
 * LotteryActivity and passed as the "phone" and "lotteryId" extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.lottery.LotteryActivity;
import com.garbera.mq.view.activity.lottery.LotteryRecordActivity;

public class LotteryRecordListener implements View.OnClickListener{
  final LotteryActivity activity;

  public LotteryRecordListener(LotteryActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, LotteryRecordActivity.class);
    intent.putExtra("phone", LotteryActivity.getPhone(activity));
    intent.putExtra("lotteryId", LotteryActivity.getLotteryId(activity));
    activity.startActivity(intent);
  }
}
