/*
 * Click handler whose only action is to make ScoreExchangeActivity load its data again through
 * callLoadData.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;

public class ScoreExchangeButtonListener implements View.OnClickListener{
  final ScoreExchangeActivity activity;

  public ScoreExchangeButtonListener(ScoreExchangeActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ScoreExchangeActivity.callLoadData(activity);
  }
}
