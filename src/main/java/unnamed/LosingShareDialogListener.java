/*
 * Handles the play-again button of the losing share dialog. It closes the stored dialog if one
 * exists and the activity is alive, then queues a PlayAgain call on the lottery WebView.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.score.ScoreLotteryActivity;

class LosingShareDialogListener implements View.OnClickListener{
  final LosingShareRunnable losingRunnable;

  LosingShareDialogListener(LosingShareRunnable losingRunnable){
    this.losingRunnable = losingRunnable;
  }

  @Override
  public void onClick(View v) {
    // The isDestroyed check keeps dismiss from running against a torn-down activity's window.
    if(ScoreLotteryActivity.getShareDialog(losingRunnable.jsBridge.activity) != null && !losingRunnable.jsBridge.activity.isDestroyed()){
      ScoreLotteryActivity.getShareDialog(losingRunnable.jsBridge.activity).dismiss();
    }
    // Posting runs the JavaScript from the WebView's message queue after this click returns.
    ScoreLotteryActivity.getWebView(losingRunnable.jsBridge.activity).post(new LosingPlayAgainRunnable(this));
  }
}
