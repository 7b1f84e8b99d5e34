/*
 * Click handler whose only action is to call ScoreLotteryActivity.invokeLoadPrizeData on the held
 * activity.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;

public class ScoreLotteryCloseListener implements View.OnClickListener{

  final ScoreLotteryActivity activity;

  public ScoreLotteryCloseListener(ScoreLotteryActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ScoreLotteryActivity.invokeLoadPrizeData(activity);
  }
}
